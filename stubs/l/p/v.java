// Stand-in for androidx.lifecycle.MutableLiveData under its obfuscated name: a(T) posts, b(T) sets, a() reads, a(owner, observer) observes.
package l.p;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class v<T> extends MutableLiveData<T> {
    public v() {
        super();
    }

    public v(T value) {
        super(value);
    }

    /** postValue */
    public void a(T value) {
        postValue(value);
    }

    /** setValue */
    public void b(T value) {
        setValue(value);
    }

    /** getValue */
    public T a() {
        return getValue();
    }

    /** observe */
    public void a(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
