package wheel.label;

/**
 * Supplies one label text, independent of any item index.
 */
public interface LabelProvider {

    /**
     * Provides the label text.
     *
     * @return text
     */
    String getLabel();

}
