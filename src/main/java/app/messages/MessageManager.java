/*
 * Singleton facade joining the message repository and the favorites store. search loads a file's
 * messages and marks those whose id is among that file's favorites; a null or empty name returns
 * all favorites instead. updateFavorites replaces or prunes favorites, and saveFavorites persists
 * them.
 */
package app.messages;

import android.content.Context;
import android.util.Log;

import com.datamanager.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public class MessageManager {

    private static MessageManager instance;

    private MessageRepository messageRepository = null;
    private FavoritesStore favoritesStore = null;

    MessageManager() {
        messageRepository = new MessageRepository();
        if (null == favoritesStore) {
            favoritesStore = new FavoritesStore();
        }
    }

    /**
     * Created on first call; every later call returns the same instance, sharing one favorites map
     * and one cached dictionary.
     */
    public static MessageManager getInstance() {
        if (null == instance) {
            instance = new MessageManager();
        }
        return instance;
    }

    public SortedMap<String, String> lookup(String key) {
        return messageRepository.lookup(key);
    }

    public List<Message> getAllFavorites(Context context) {
        return favoritesStore.getFavorites(context, "*");
    }

    public List<Message> search(Context context, String filename) {
        if ((null == filename) || (filename.isEmpty())) {
            return getAllFavorites(context);
        }
        Log.d(MessageManager.class.getName(), filename);
        List<Message> list = messageRepository.loadMessages(context, filename);
        List<Message> favoriteMessages = favoritesStore.getFavorites(context, filename);
        // Nothing in favorites
        if (favoriteMessages.size() == 0) {
            return list;
        }
        int size = list.size();
        // We now have a list of favourites and a list of all messages
        Map<Integer, Integer> favsMap = new HashMap<Integer, Integer>(favoriteMessages.size());
        for (Message m : favoriteMessages) {
            favsMap.put(m.getId(), 1);
        }
        for (int i = 0; i < size; i++) {
            if (favsMap.containsKey(list.get(i).getId())) {
                list.get(i).setFavourite(true);
            }
        }
        favsMap.clear();
        // getFavorites always builds a new list, so clearing it touches nothing stored.
        favoriteMessages.clear();
        return list;
    }

    /**
     * The repository caches the dictionary, so filename only matters on the first successful load.
     */
    public Set<CaseInsensitiveKey> getKeys(Context context, String filename) {
        SortedMap<CaseInsensitiveKey, SortedMap<String, String>> dictionary = messageRepository.loadDictionary(context,
                filename);
        return dictionary.keySet();
    }

    public void saveFavorites(Context context) {
        favoritesStore.saveFavorites(context);
    }

    /**
     * false stores filteredList as this file's favorites; true keeps only favorites whose id is in
     * filteredList and ignores filename.
     */
    public void updateFavorites(String filename, List<Message> filteredList, boolean isFavorites) {
        if (!isFavorites) {
            favoritesStore.putFavorites(filename, filteredList);
        } else {
            favoritesStore.retainFavorites(filteredList);
        }
    }

}
