package wheel.gesture;

/**
 * Receives the index of the item the wheel settles on.
 */
public interface OnItemSelectedListener {

    /**
     * On wheel item selected.
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
