// Stand-in for Google Mobile Ads' full-screen content callback: i clicked, j dismissed, l failed to show, m impression, o shown.
package i5;

public class p0_2 {
    public void i() {
    }

    public void j() {
    }

    public void l(r3.a_2 error) {
    }

    public void m() {
    }

    public void o() {
    }
}
