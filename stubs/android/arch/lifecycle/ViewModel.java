package android.arch.lifecycle;

/** Stand-in for the Architecture Components' ViewModel (not served by the registry): state kept for an activity. */
public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
