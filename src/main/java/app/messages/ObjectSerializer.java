package app.messages;

/**
 * Created by FavoritesStore; favourites are written as XML by XmlStore, so it holds nothing.
 */
public class ObjectSerializer {
}
