/*
 * Navigation directions for the crop-imported-video action, carrying the media, a Kind stored
 * under the key "requiredViewPort", and a project id. The constructor rejects nulls and fills a
 * map that every other method reads. CropImportedMediaFragmentArgs.fromBundle reads the same three
 * keys back on the receiving side. Equality and hashing cover the map values, and the hash also
 * adds the action id.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action carrying media, requiredViewPort and projectId. `getArguments()` writes them into a
 * Bundle and `getActionId()` gives the action id.
 */
public class ActionCropImportedVideo implements NavDirections {
    /**
     * Public and mutable; every reader checks containsKey, so a removed key is simply left out of
     * the Bundle and compared as absent.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The first null argument throws IllegalArgumentException before anything is stored; the
     * marker is not used.
     */
    public ActionCropImportedVideo(Media media, Kind kind, String projectId, NavArgsMarker marker) {
        if (media == null) {
            throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.");
        } else if (kind == null) {
            throw new IllegalArgumentException("Argument \"requiredViewPort\" is marked as non-null but was passed a null value.");
        } else if (projectId != null) {
            this.arguments.put("media", media);
            this.arguments.put("requiredViewPort", kind);
            this.arguments.put("projectId", projectId);
        } else {
            throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("media")) {
            Media media = (Media) this.arguments.get("media");
            // The test is on the class, not the value: a Parcelable Media type, or a null value,
            // goes through putParcelable, a Serializable one through putSerializable, and a type
            // that is neither throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Media.class) || media == null) {
                bundle.putParcelable("media", (Parcelable) Parcelable.class.cast(media));
            } else if (Serializable.class.isAssignableFrom(Media.class)) {
                bundle.putSerializable("media", (Serializable) Serializable.class.cast(media));
            } else {
                throw new UnsupportedOperationException(Media.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("requiredViewPort")) {
            Kind kind = (Kind) this.arguments.get("requiredViewPort");
            // Same choice for the Kind under "requiredViewPort"; Java enums implement
            // Serializable, so an enum Kind that is not Parcelable would go through
            // putSerializable.
            if (Parcelable.class.isAssignableFrom(Kind.class) || kind == null) {
                bundle.putParcelable("requiredViewPort", (Parcelable) Parcelable.class.cast(kind));
            } else if (Serializable.class.isAssignableFrom(Kind.class)) {
                bundle.putSerializable("requiredViewPort", (Serializable) Serializable.class.cast(kind));
            } else {
                throw new UnsupportedOperationException(Kind.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("projectId")) {
            bundle.putString("projectId", (String) this.arguments.get("projectId"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_crop_imported_video;
    }

    public Media getMedia() {
        return (Media) this.arguments.get("media");
    }

    public String getProjectId() {
        return (String) this.arguments.get("projectId");
    }

    public Kind getRequiredViewPort() {
        return (Kind) this.arguments.get("requiredViewPort");
    }

    @Override
    public boolean equals(Object obj) {
        // Each key must be present in both or absent in both, and present values must be equal;
        // the action id is not compared because it is the same constant for every instance.
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionCropImportedVideo.class != obj.getClass()) {
            return false;
        }
        ActionCropImportedVideo actionCropImportedVideo = (ActionCropImportedVideo) obj;
        if (this.arguments.containsKey("media") != actionCropImportedVideo.arguments.containsKey("media")) {
            return false;
        }
        if (getMedia() != null) {
            if (!getMedia().equals(actionCropImportedVideo.getMedia())) {
                return false;
            }
        } else if (actionCropImportedVideo.getMedia() != null) {
            return false;
        }
        if (this.arguments.containsKey("requiredViewPort") != actionCropImportedVideo.arguments.containsKey("requiredViewPort")) {
            return false;
        }
        if (getRequiredViewPort() != null) {
            if (!getRequiredViewPort().equals(actionCropImportedVideo.getRequiredViewPort())) {
                return false;
            }
        } else if (actionCropImportedVideo.getRequiredViewPort() != null) {
            return false;
        }
        if (this.arguments.containsKey("projectId") != actionCropImportedVideo.arguments.containsKey("projectId")) {
            return false;
        }
        return getProjectId() != null ? getProjectId().equals(actionCropImportedVideo.getProjectId()) : actionCropImportedVideo.getProjectId() == null;
    }

    @Override
    public int hashCode() {
        // Folds the three value hashes with multiplier 31, counting null as 0, then adds the
        // action id; with all keys absent that is 31*31*31*31 = 923521 plus the id.
        return ((((((31 + (getMedia() != null ? getMedia().hashCode() : 0)) * 31) + (getRequiredViewPort() != null ? getRequiredViewPort().hashCode() : 0)) * 31) + (getProjectId() != null ? getProjectId().hashCode() : 0)) * 31) + R.id.action_crop_imported_video;
    }

    @Override
    public String toString() {
        return "ActionCropImportedVideo(actionId=" + R.id.action_crop_imported_video + "){media=" + getMedia() + ", requiredViewPort=" + getRequiredViewPort() + ", projectId=" + getProjectId() + "}";
    }
}
