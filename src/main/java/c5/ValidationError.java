package c5;

/** A failed form rule and its message. */
public class ValidationError {
    public String message;

    public ValidationError(String message) {
        this.message = message;
    }
}
