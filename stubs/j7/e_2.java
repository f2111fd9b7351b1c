// Stand-in for Firebase's component factory.
package j7;

public interface e_2 {
    Object b(c_2 container);
}
