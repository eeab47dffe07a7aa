package tracking;

/** Names the tracking server and the site id of a tracker. */
public class TrackerBuilder {
    final String url;
    final int siteId;

    TrackerBuilder(String url, int siteId) {
        this.url = url;
        this.siteId = siteId;
    }

    public static TrackerBuilder create(String url, int siteId) {
        return new TrackerBuilder(url, siteId);
    }

    public Tracker build(AndroidPlatform platform) {
        return new Tracker(url, siteId, platform);
    }
}
