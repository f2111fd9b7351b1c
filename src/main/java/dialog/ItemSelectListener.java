package dialog;

/** Told which item of a LocationDialog was picked, with its index in the full list. */
public interface ItemSelectListener {
    void onItemSelected(String item, int index);
}
