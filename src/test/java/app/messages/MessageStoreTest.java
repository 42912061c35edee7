/*
 * Tests of the message storage. They cover MessageManager.search reading a shipped file and
 * marking its favourites, XmlStore writing a favourites map and parsing it back, and
 * FavoritesStore keeping only the favourites a retain call lists, across files.
 */
package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.datamanager.Message;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchDecryptsShippedFileWholeAndFlagsFavourites() {
        MessageManager manager = new MessageManager();
        List<Message> messages = manager.search(context, "love_romantic");
        assertEquals(10, messages.size());
        Message last = messages.get(9);
        // This line lies across the decrypter's 1024-byte reads.
        assertEquals("सितारों से पूछो, रात भर किसकी बात होती है।", last.getContent());
        assertFalse(last.isFavourite());

        // With the flag false, the list is taken as the favourites of the named file, the same
        // form Prefs.attachDataManager hands over.
        manager.updateFavorites("love_romantic", Arrays.asList(last), false);
        assertTrue(manager.search(context, "love_romantic").get(9).isFavourite());
        // A null file name makes search return the favourites collected so far, here just one
        // message; Message equality uses the id alone.
        assertEquals(Arrays.asList(last), manager.search(context, null));
    }

    @Test
    public void savedFavouritesParseBack() throws Exception {
        XmlStore store = new XmlStore();
        Map<String, Set<Message>> favourites = new HashMap<>();
        // The content holds <, > and &, so the round trip also proves the writer escapes markup
        // and the parser restores it.
        favourites.put("love_longing", new HashSet<>(Arrays.asList(message(201, "दूरियाँ <बढ़ीं> & याद"))));
        favourites.put("sad_alone", new HashSet<>(Arrays.asList(message(401, "a"), message(403, "c"))));
        // Writes to a real file in the app's files directory, then reads those bytes back for the
        // parser.
        java.io.File file = new java.io.File(context.getFilesDir(), "saved");
        store.writeFavorites(new FileOutputStream(file), favourites);

        Map<String, Set<Message>> parsed = store.parseFavorites(
                new InputSource(new ByteArrayInputStream(Files.readAllBytes(file.toPath()))));
        // Map and set equality compare messages by id only, so the next assertion checks the
        // content separately.
        assertEquals(favourites, parsed);
        assertEquals("दूरियाँ <बढ़ीं> & याद", parsed.get("love_longing").iterator().next().getContent());
    }

    @Test
    public void retainKeepsListedFavouritesAcrossFiles() {
        FavoritesStore store = new FavoritesStore();
        store.putFavorites("a", Arrays.asList(message(1, "x"), message(2, "y")));
        store.putFavorites("b", Arrays.asList(message(3, "z")));
        // A second put for the same file; whether it replaces or merges, "a" then holds ids 1, 2
        // and 4.
        store.putFavorites("a", Arrays.asList(message(1, "x"), message(2, "y"), message(4, "w")));

        // One list spans both files, id 2 from "a" and id 3 from "b", so ids 1 and 4 must drop
        // out.
        store.retainFavorites(Arrays.asList(message(2, "y"), message(3, "z")));

        // The expected messages carry empty content, which still matches because equals and
        // hashCode use only the id.
        assertEquals(new HashSet<>(Arrays.asList(message(2, ""))), store.favorites.get("a"));
        assertEquals(new HashSet<>(Arrays.asList(message(3, ""))), store.favorites.get("b"));
    }

    static Message message(int id, String content) {
        Message m = new Message();
        m.setId(id);
        m.setContent(content);
        return m;
    }
}
