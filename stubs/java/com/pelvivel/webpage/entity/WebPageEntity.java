// Stand-in for the webpage library's page settings (com.pelvivel.webpage.entity.WebPageEntity).
package com.pelvivel.webpage.entity;

import java.io.Serializable;

/**
 * What a BaseWebpageActivity shows: the page, its title and how the title bar looks.
 */
public class WebPageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Title bar text; when empty the page's own title is shown. */
    public String title;
    public String url;
    public boolean isShowTitleBar;
    /** Dark status bar icons and title text, for light title bars. */
    public boolean isDarkFont;
}
