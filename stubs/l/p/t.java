// Stand-in for androidx.lifecycle.MediatorLiveData under its obfuscated name: a(source, observer) adds a source, a(T) posts.
package l.p;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class t<T> extends MediatorLiveData<T> {
    /** addSource */
    public <S> void a(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }

    /** postValue */
    public void a(T value) {
        postValue(value);
    }
}
