/*
 * Immutable game record read from one post JSON object; absent numbers and strings become 0 or
 * empty. It is Serializable so it can ride in an Intent extra.
 */
package xmax.wikilib.model;

import org.json.JSONObject;

import java.io.Serializable;

public class GameModel implements Serializable {

    private final int id, views;
    private final String title, content, link, date, imageUrl, attachmentUrl;

    public GameModel(JSONObject post) {
        id = post.optInt("id");
        views = post.optInt("views");
        // optJSONObject gives null when title or content is missing, and the call on that null
        // then throws NullPointerException.
        title = post.optJSONObject("title").optString("rendered");
        content = post.optJSONObject("content").optString("rendered");
        link = post.optString("link");
        date = post.optString("date");
        imageUrl = post.optString("image");
        attachmentUrl = post.optString("attachment");
    }

    public int getId() { return id; }
    public int getViews() { return views; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getLink() { return link; }
    public String getDate() { return date; }
    public String getImageUrl() { return imageUrl; }
    public String getAttachmentUrl() { return attachmentUrl; }
}
