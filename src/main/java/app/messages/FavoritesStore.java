/*
 * Keeps favorite messages grouped by file name in memory and persists them as XML in a private app
 * file through XmlStore. The map is read lazily on the first getFavorites call; a missing file is
 * created empty and loaded stays false, so the next call tries again. putFavorites replaces one
 * file's set, retainFavorites prunes every set by id, and saveFavorites writes the whole map back.
 */
package app.messages;

import android.content.Context;
import android.util.Log;

import com.datamanager.Message;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.InputSource;

public class FavoritesStore {

    /**
     * Each set holds one file's favorites, deduplicated by Message's equals and hashCode.
     */
    Map<String, Set<Message>> favorites = new HashMap<String, Set<Message>>();
    XmlStore xmlStore = null;
    /**
     * Set true right after a successful parse; stays false when the file was missing or parsing
     * failed.
     */
    boolean loaded;

    public FavoritesStore() {
        loaded = false;
        xmlStore = new XmlStore();
    }

    /**
     * The file is private and overwritten with the whole current map each time.
     */
    public void saveFavorites(Context context) {
        try {
            FileOutputStream outputStream;
            outputStream = context.openFileOutput("FAVOURITES", Context.MODE_PRIVATE);
            xmlStore.writeFavorites(outputStream, favorites);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadFavorites(Context context) {
        FileInputStream inputStream = null;
        try {
            try {
                inputStream = context.openFileInput("FAVOURITES");
            } catch (FileNotFoundException e) {
                context.openFileOutput("FAVOURITES", Context.MODE_PRIVATE).close();
                return;
            }
            // Replaces the in-memory map, so favorites added through putFavorites before the first
            // load are discarded.
            favorites = xmlStore.parseFavorites(new InputSource(inputStream));
            loaded = true;
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public List<Message> getFavorites(Context context, String filename) {
        if (!loaded) {
            loadFavorites(context);
        }
        List<Message> list = new ArrayList<Message>();
        // Any name containing an asterisk, not only "*" itself, selects every file's favorites.
        if (filename.contains("*")) {
            // return all favorites
            for (Map.Entry<String, Set<Message>> entry : favorites.entrySet()) {
                list.addAll(entry.getValue());
            }
        } else {
            if (favorites.containsKey(filename)) {

                // A copy of the set, so list changes leave the stored set alone, though the
                // Message objects are shared and setFavourite below marks the stored ones.
                list = new ArrayList<Message>(favorites.get(filename));
            }
        }
        int size = list.size();
        // Setting favorite to true
        for (int i = 0; i < size; i++) {
            list.get(i).setFavourite(true);
        }
        return list;
    }

    public void putFavorites(String filename, List<Message> list) {
        Log.d("SM", "Updating favorites for filename");
        if (favorites.containsKey(filename)) {
            // The set is cleared and refilled, so the file's favorites become exactly the given
            // list.
            favorites.get(filename).clear();
            favorites.get(filename).addAll(list);
        } else {
            Set<Message> set = new HashSet<Message>(list);
            favorites.put(filename, set);
        }
    }

    public void retainFavorites(List<Message> filteredList) {
        Log.d("SM", "Updating Favorite from Favorites ");
        Map<Integer, Integer> favsMap = new HashMap<Integer, Integer>();
        for (Message m : filteredList) {
            favsMap.put(m.getId(), 1);
        }

        for (Map.Entry<String, Set<Message>> entry : favorites.entrySet()) {
            Iterator<Message> iterator = entry.getValue().iterator();
            while (iterator.hasNext()) {
                // A message survives only if its id is in filteredList; the check spans every
                // file's set, so an id kept for one file keeps same-id messages in all files.
                if (!favsMap.containsKey(iterator.next().getId())) {
                    iterator.remove();
                }
            }
        }
        favsMap.clear();
    }

}
