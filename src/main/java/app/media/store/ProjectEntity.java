/*
 * Maps a Project model to and from a Realm-stored record. parse copies the scalar fields, stores
 * the viewport kind as its enum ordinal, and builds fresh BitEntity, MediaEntity and WidgetEntity
 * lists by creating each child reflectively and letting it parse its own model. getValue runs the
 * reverse path: it reads every field through the realmGet$ accessors and turns each child back
 * into a model with ModelMapper.map, keeping list order. Children are handled only through the
 * shared ValueHolder parse and getValue contract, so all three child types must implement it.
 */
package app.media.store;

import com.fenvivo.models.Kind;
import com.fenvivo.models.Project;
import com.fenvivo.models.Viewport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.media.mapper.ModelMapper;
import app.timeline.coroutines.CoroutineUtils;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_media_store_ProjectEntityRealmProxyInterface;
import kotlin.collections.CollectionsKt;

public class ProjectEntity extends RealmObject implements ValueHolder, app_media_store_ProjectEntityRealmProxyInterface {
    /**
     * Ordinal of the viewport Kind, e.g. 0 for Kind.values()[0]; reordering Kind's constants
     * changes what stored numbers mean.
     */
    public int kind;
    public long createdAt;
    public String coverMediaRef;
    public RealmList<BitEntity> bits;
    public boolean deleted;
    public long modifiedAt;
    /**
     * Primary key; the constructor defaults it to an empty string, so records that are never
     * parsed would all share the same key.
     */
    @io.realm.annotations.PrimaryKey
    public String projectId;
    public RealmList<MediaEntity> media;
    public String title;
    public RealmList<WidgetEntity> widgets;
    public long syncedAt;

    // Rethrows checked exceptions (e.g. from Class.newInstance()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at runtime and the original throwable leaves
        // unchanged; callers write throw rethrow(...) only to satisfy the compiler.
        throw (T) thrown;
    }

    public ProjectEntity() {
        // The three empty lists exist before any setter runs, so every record starts with non-null
        // child lists.
        RealmList bits = new RealmList();
        RealmList media = new RealmList();
        RealmList widgets = new RealmList();
        // Context injection only applies when this instance is a Realm-generated proxy subclass; a
        // plain ProjectEntity skips all three checks.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setProjectId("");
        setTitle("");
        setCoverMediaRef(null);
        setCreatedAt(0);
        setSyncedAt(0);
        setModifiedAt(0);
        setDeleted(false);
        setKind(0);
        setBits(bits);
        setMedia(media);
        setWidgets(widgets);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void parse(Object model) {
        try {
            Project project = (Project) model;
            setProjectId(project.getId());
            setTitle(project.getTitle());
            setCoverMediaRef(project.getCoverMediaRef());
            setCreatedAt(project.getCreatedAt());
            setSyncedAt(project.getSyncedAt());
            setModifiedAt(project.getModifiedAt());
            // Stores the ordinal, so a null viewport or kind throws NullPointerException here and
            // leaves the fields set above already overwritten.
            setKind(project.getViewport().getKind().ordinal());
            setDeleted(project.getDeleted());
            // Each child list is rebuilt from scratch and replaces the old one, so parse never
            // appends to existing children; an empty model list gives an empty RealmList.
            RealmList bits = new RealmList();
            Iterable projectBits = project.getBits();
            Collection arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(projectBits, 10));
            for (Object bit : projectBits) {
                // Class.newInstance needs a public no-argument constructor; its checked exceptions
                // reach the catch below and are rethrown unchanged.
                ValueHolder bitEntity = (ValueHolder) BitEntity.class.newInstance();
                bitEntity.parse(bit);
                arrayList.add(bitEntity);
            }
            bits.addAll(arrayList);
            setBits(bits);
            RealmList media = new RealmList();
            Iterable projectMedia = project.getMedia();
            arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(projectMedia, 10));
            for (Object mediaItem : projectMedia) {
                ValueHolder mediaEntity = (ValueHolder) MediaEntity.class.newInstance();
                mediaEntity.parse(mediaItem);
                arrayList.add(mediaEntity);
            }
            media.addAll(arrayList);
            setMedia(media);
            RealmList widgets = new RealmList();
            Iterable projectWidgets = project.getWidgets();
            arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(projectWidgets, 10));
            for (Object widget : projectWidgets) {
                ValueHolder widgetEntity = (ValueHolder) WidgetEntity.class.newInstance();
                widgetEntity.parse(widget);
                arrayList.add(widgetEntity);
            }
            widgets.addAll(arrayList);
            setWidgets(widgets);
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only tells the compiler the block ends
            // here.
            throw rethrow(th);
        }
    }

    @Override
    public int realmGet$kind() {
        return this.kind;
    }

    @Override
    public Project getValue() {
        String id = realmGet$projectId();
        String title = realmGet$title();
        String coverMediaRef = realmGet$coverMediaRef();
        long createdAt = realmGet$createdAt();
        long syncedAt = realmGet$syncedAt();
        long modifiedAt = realmGet$modifiedAt();
        // Indexes Kind by the stored ordinal: kind 2 gives Kind.values()[2], while a value at or
        // beyond the number of constants throws ArrayIndexOutOfBoundsException.
        Viewport viewport = new Viewport(Kind.values()[realmGet$kind()]);
        boolean deleted = realmGet$deleted();
        // Each stored child is passed to ModelMapper.map as a ValueHolder, one model per entity in
        // the same order.
        Iterable<BitEntity> bits = realmGet$bits();
        Collection arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(bits, 10));
        for (BitEntity bit : bits) {
            arrayList.add(ModelMapper.map((ValueHolder) bit));
        }
        // Copies into a new mutable list, so the Project gets its own list rather than the stored
        // one.
        List bitModels = CollectionsKt.toMutableList(arrayList);
        Iterable<MediaEntity> media = realmGet$media();
        Collection arrayList2 = new ArrayList(CoroutineUtils.collectionSizeOrDefault(media, 10));
        for (MediaEntity mediaEntity : media) {
            arrayList2.add(ModelMapper.map((ValueHolder) mediaEntity));
        }
        List mediaModels = CollectionsKt.toMutableList(arrayList2);
        Iterable<WidgetEntity> widgets = realmGet$widgets();
        Collection arrayList3 = new ArrayList(CoroutineUtils.collectionSizeOrDefault(widgets, 10));
        for (WidgetEntity widgetEntity : widgets) {
            arrayList3.add(ModelMapper.map((ValueHolder) widgetEntity));
        }
        return new Project(id, title, coverMediaRef, createdAt, syncedAt, modifiedAt, viewport, deleted, bitModels, mediaModels, CollectionsKt.toMutableList(arrayList3));
    }

    @Override
    public String realmGet$projectId() {
        return this.projectId;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCoverMediaRef(String coverMediaRef) {
        this.coverMediaRef = coverMediaRef;
    }

    /**
     * Replaces the list reference wholesale; parse relies on this to discard old children.
     */
    public void setBits(RealmList bits) {
        this.bits = bits;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setMedia(RealmList media) {
        this.media = media;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidgets(RealmList widgets) {
        this.widgets = widgets;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    @Override
    public boolean realmGet$deleted() {
        return this.deleted;
    }

    @Override
    public long realmGet$syncedAt() {
        return this.syncedAt;
    }

    @Override
    public long realmGet$modifiedAt() {
        return this.modifiedAt;
    }

    @Override
    public String realmGet$coverMediaRef() {
        return this.coverMediaRef;
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public RealmList<WidgetEntity> realmGet$widgets() {
        return this.widgets;
    }

    @Override
    public RealmList<MediaEntity> realmGet$media() {
        return this.media;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it change this record's
     * children.
     */
    @Override
    public RealmList<BitEntity> realmGet$bits() {
        return this.bits;
    }
}
