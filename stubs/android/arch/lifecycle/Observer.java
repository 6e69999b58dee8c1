package android.arch.lifecycle;

/** Stand-in for the Architecture Components' Observer (not served by the registry): told each new LiveData value. */
public interface Observer<T> {
    void onChanged(T t);
}
