package ua;

/** javax.inject.Provider under the name the component's factories use. */
public interface a_2<T> extends javax.inject.Provider<T> {
}
