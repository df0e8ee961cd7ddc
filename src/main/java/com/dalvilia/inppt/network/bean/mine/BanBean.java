/*
 * Reads the ban check reply. The users list may be null or empty, and each entry holds only its
 * status string.
 */
package com.dalvilia.inppt.network.bean.mine;

import java.util.List;

/** Reply of the ban check 1113: users[].status. */
public class BanBean {
    private List<UsersDTO> users;

    public List<UsersDTO> getUsers() {
        return users;
    }

    public static class UsersDTO {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
