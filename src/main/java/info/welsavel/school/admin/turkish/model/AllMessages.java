package info.welsavel.school.admin.turkish.model;

/**
 * One chat message as stored in the Firebase database: its text (or an image address when type is
 * "image"), its type ("text" or "image"), its time in milliseconds and the sender's user id.
 */
public class AllMessages {

    private String message;
    private String type;
    private long time;
    private String from;

    public AllMessages() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
