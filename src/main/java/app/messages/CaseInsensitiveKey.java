package app.messages;

public class CaseInsensitiveKey implements Comparable<CaseInsensitiveKey> {

    private String key = "";

    public CaseInsensitiveKey(String key) {
        this.key = key;
    }

    @Override
    public int compareTo(CaseInsensitiveKey other) {
        // Sorted maps treat keys differing only in case as one entry.
        return key.compareToIgnoreCase(other.key);
    }

    public String getKey() {
        return key;
    }

}
