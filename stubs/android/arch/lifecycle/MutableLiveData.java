package android.arch.lifecycle;

/** Stand-in for the Architecture Components' MutableLiveData (not served by the registry): LiveData anyone may set. */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
