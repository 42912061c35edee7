/*
 * Reads message and dictionary XML assets and keeps the parsed dictionary for lookups. Message
 * files are decrypted first, with a key derived from the lowercased, trimmed file name and then
 * uppercased; the dictionary file is parsed directly and cached after its first successful load.
 */
package app.messages;

import android.content.Context;

import com.datamanager.Message;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

import org.xml.sax.InputSource;

public class MessageRepository {

    XmlStore parser = new XmlStore();
    /**
     * Null until loadDictionary succeeds, and lookup returns null until then.
     */
    SortedMap<CaseInsensitiveKey, SortedMap<String, String>> dictionary = null;
    int rangeStart = 65;
    int rangeEnd = 122;

    public SortedMap<String, String> lookup(String key) {
        SortedMap<String, String> map = null;
        if (null != dictionary) {
            // Topic case is ignored because the TreeMap orders CaseInsensitiveKey with
            // compareToIgnoreCase.
            map = dictionary.get(new CaseInsensitiveKey(key));
        }
        return map;
    }

    public List<Message> loadMessages(Context context, String filename) {
        // The set drops duplicate messages; the returned list follows HashSet order, not document
        // order, and is empty if any step fails.
        Set<Message> temp = new HashSet<Message>();
        StringReader reader = null;
        try {
            filename = filename.toLowerCase().trim();
            InputStream stream = context.getAssets().open(filename + ".xml");
            String key = toUpper(buildKey(filename));
            String xml = AesDecrypter.decrypt(stream, key);
            reader = new StringReader(xml);
            InputSource source = new InputSource(reader);
            temp = parser.parseMessageDoc(source);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (reader != null) {
                reader.close();
            }
        }
        List<Message> list = new ArrayList<Message>();
        list.addAll(temp);
        temp.clear();
        return list;
    }

    // Derives the 16-character decryption key from the file name
    String buildKey(String fileName) {
        int index = 2;
        String prefix = "";
        String str = "";
        // Appends the character of every second code from rangeStart up to, but excluding,
        // rangeEnd, then puts the file name in front.
        for (int i = rangeStart; i < rangeEnd; i = i + 2) {
            str = str + (char) i;
        }
        str = fileName + str;
        for (int count = 0; count < 16; count++) {
            // Picks every third character from index 2 and restarts at 5 after running past the
            // end; for a 10-character string the indices are 2, 5, 8, 5, 8, 5 and so on.
            if (index >= str.length()) {
                index = 5;
            }
            prefix += str.charAt(index);
            index = index + 3;
        }
        return prefix;
    }

    public SortedMap<CaseInsensitiveKey, SortedMap<String, String>> loadDictionary(Context context, String filename) {
        if (null != dictionary) {
            return dictionary;
        }
        try {
            filename = filename.toLowerCase().trim();
            InputSource source = new InputSource(context.getAssets().open(filename + ".xml"));
            dictionary = parser.parseDictionary(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dictionary;
    }

    String toUpper(String str) {
        return str.toUpperCase();
    }

}
