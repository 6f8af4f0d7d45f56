// Stand-in for the file-picker library's picked media file under its obfuscated name: m its Uri, l its name; Parcelable, as the picker's result carries a list of them in the extra "MEDIA_FILES".
package f.h.a.j;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class a implements Parcelable {
    /** The file's Uri. */
    public Uri m;
    /** The file's name. */
    public String l;

    public a() {
    }

    protected a(Parcel in) {
        m = in.readParcelable(Uri.class.getClassLoader());
        l = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(m, flags);
        dest.writeString(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<a> CREATOR = new Parcelable.Creator<a>() {
        @Override
        public a createFromParcel(Parcel in) {
            return new a(in);
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };
}
