/*
 * Arguments received by the crop-imported-media screen. fromBundle reads the media, a Kind under
 * "requiredViewPort" and a project id from a navigation Bundle into a map, and the getters return
 * them from it. The keys match those written by ActionCropImportedVideo.getArguments, and equality
 * and hashing cover only the stored values.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvivo.models.Kind;
import com.fenvivo.models.Media;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class CropImportedMediaFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static CropImportedMediaFragmentArgs fromBundle(Bundle bundle) {
        CropImportedMediaFragmentArgs cropImportedMediaFragmentArgs = new CropImportedMediaFragmentArgs();
        // The Bundle needs this class's loader so app types stored as Parcelable can be rebuilt
        // when read.
        bundle.setClassLoader(CropImportedMediaFragmentArgs.class.getClassLoader());
        // Keys are checked in the order media, requiredViewPort, projectId; the first that is
        // missing or null throws IllegalArgumentException, so a returned instance holds all three
        // non-null values.
        if (!bundle.containsKey("media")) {
            throw new IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Media.class) || Serializable.class.isAssignableFrom(Media.class)) {
            // Bundle.get returns Object, so a value of another type under this key fails here with
            // ClassCastException.
            Media media = (Media) bundle.get("media");
            if (media == null) {
                throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.");
            }
            cropImportedMediaFragmentArgs.arguments.put("media", media);
            if (!bundle.containsKey("requiredViewPort")) {
                throw new IllegalArgumentException("Required argument \"requiredViewPort\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(Kind.class) || Serializable.class.isAssignableFrom(Kind.class)) {
                Kind kind = (Kind) bundle.get("requiredViewPort");
                if (kind == null) {
                    throw new IllegalArgumentException("Argument \"requiredViewPort\" is marked as non-null but was passed a null value.");
                }
                cropImportedMediaFragmentArgs.arguments.put("requiredViewPort", kind);
                if (!bundle.containsKey("projectId")) {
                    throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
                }
                // getString returns null both for a null value and for a non-String value under
                // the key, and both cases reach the check below.
                String string = bundle.getString("projectId");
                if (string == null) {
                    throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                }
                cropImportedMediaFragmentArgs.arguments.put("projectId", string);
                return cropImportedMediaFragmentArgs;
            } else {
                throw new UnsupportedOperationException(Kind.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new UnsupportedOperationException(Media.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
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
        // Each key's presence and value must match; instances from fromBundle always hold all
        // three keys, so for them this compares the three values.
        if (this == obj) {
            return true;
        }
        if (obj == null || CropImportedMediaFragmentArgs.class != obj.getClass()) {
            return false;
        }
        CropImportedMediaFragmentArgs cropImportedMediaFragmentArgs = (CropImportedMediaFragmentArgs) obj;
        if (this.arguments.containsKey("media") != cropImportedMediaFragmentArgs.arguments.containsKey("media")) {
            return false;
        }
        if (getMedia() != null) {
            if (!getMedia().equals(cropImportedMediaFragmentArgs.getMedia())) {
                return false;
            }
        } else if (cropImportedMediaFragmentArgs.getMedia() != null) {
            return false;
        }
        if (this.arguments.containsKey("requiredViewPort") != cropImportedMediaFragmentArgs.arguments.containsKey("requiredViewPort")) {
            return false;
        }
        if (getRequiredViewPort() != null) {
            if (!getRequiredViewPort().equals(cropImportedMediaFragmentArgs.getRequiredViewPort())) {
                return false;
            }
        } else if (cropImportedMediaFragmentArgs.getRequiredViewPort() != null) {
            return false;
        }
        if (this.arguments.containsKey("projectId") != cropImportedMediaFragmentArgs.arguments.containsKey("projectId")) {
            return false;
        }
        return getProjectId() != null ? getProjectId().equals(cropImportedMediaFragmentArgs.getProjectId()) : cropImportedMediaFragmentArgs.getProjectId() == null;
    }

    @Override
    public int hashCode() {
        // Same 31-based fold as ActionCropImportedVideo without the action id: all keys absent
        // gives 31*31*31 = 29791, and only projectId "p" gives 29791 + 112 = 29903.
        return ((((31 + (getMedia() != null ? getMedia().hashCode() : 0)) * 31) + (getRequiredViewPort() != null ? getRequiredViewPort().hashCode() : 0)) * 31) + (getProjectId() != null ? getProjectId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CropImportedMediaFragmentArgs{media=" + getMedia() + ", requiredViewPort=" + getRequiredViewPort() + ", projectId=" + getProjectId() + "}";
    }
}
