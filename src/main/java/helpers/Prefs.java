package helpers;

import com.datamanager.Message;

import java.util.ArrayList;
import java.util.List;

import app.messages.MessageManager;

/**
 * State the screens share: the chosen label and file, whether the list shown is the favourites
 * list, and the messages that the list and the pager show.
 */
public class Prefs {
    private static Prefs instance;

    private boolean hasSubCategories;
    private String buttonName;
    private String fileName;
    private boolean favourite;
    private List<Message> messages;
    private boolean adsEnabled;

    public static Prefs getInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    /**
     * Hands the favourite flags of the held list to the manager, as the favourites of fileName or,
     * for the favourites list, as the favourites to keep. The list is then let go, so a later call
     * made under the other mode cannot hand it again.
     */
    public void attachDataManager(MessageManager dataManager) {
        if (messages == null) {
            return;
        }
        List<Message> flagged = new ArrayList<Message>();
        for (Message m : messages) {
            if (m.isFavourite()) {
                flagged.add(m);
            }
        }
        dataManager.updateFavorites(fileName, flagged, favourite);
        messages = null;
    }

    public void setHasSubCategories(boolean hasSubCategories) {
        this.hasSubCategories = hasSubCategories;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }
}
