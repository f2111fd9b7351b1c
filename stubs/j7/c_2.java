// Stand-in for Firebase's component container.
package j7;

public interface c_2 {
}
