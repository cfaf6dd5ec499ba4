package solneza.birthdaycakephotoframe.start;

/**
 * One entry of the more-apps list: its name, icon uri and store-page link.
 */
public class ImageItem {
    private String name;
    private String icon;
    private String link;

    /**
     * Fields are fixed here. The start screen opens link with ACTION_VIEW.
     */
    public ImageItem(String name, String icon, String link) {
        this.name = name;
        this.icon = icon;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
