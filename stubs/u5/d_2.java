// Stand-in for Firebase's task completion listener.
package u5;

public interface d_2<T> {
    void b(i<T> task);
}
