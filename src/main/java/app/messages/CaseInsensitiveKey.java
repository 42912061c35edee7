package app.messages;

public class CaseInsensitiveKey implements Comparable<CaseInsensitiveKey> {

    private String key = "";

    public CaseInsensitiveKey(String key) {
        this.key = key;
    }

    @Override
    public int compareTo(CaseInsensitiveKey other) {
        // Reversing the operands and negating gives the same order as
        // key.compareToIgnoreCase(other.key), so sorted maps treat keys differing only in case as
        // one entry.
        return other.key.compareToIgnoreCase(key) * -1;
    }

    public String getKey() {
        return key;
    }

}
