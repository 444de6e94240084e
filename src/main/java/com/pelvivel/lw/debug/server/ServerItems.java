/*
 * Concrete ServerItemGroup for the debug tool. create stores the group name, then fills the group
 * with one category's items through the inherited loadCategory.
 */
package com.pelvivel.lw.debug.server;

public class ServerItems extends ServerItemGroup {

    public final String kind = "ServerItems";

    private ServerItems(String groupName) {

        this.groupName = groupName;
    }

    /**
     * ServerConfig.switchServer passes "api_server", "login_serve" or "h5_server" as the category.
     */
    public static ServerItems create(String category, String groupName) {
        ServerItems instance = new ServerItems(groupName);
        instance.loadCategory(category);
        return instance;
    }
}
