/*
 * Read-only holder for a download reply: a list of entries, each giving a file's download URL,
 * title and extension, exposed through getters only.
 */
package com.dalvilia.inppt.network.bean.ppt;

import java.util.List;

/** Reply of 1120: file = [{"downUrl","filetitle","extension"}]. */
public class OfficeDownBean {
    /**
     * Stays null if the reply carries no file array, so check it before iterating.
     */
    private List<OfficeDownDTO> file;

    public List<OfficeDownDTO> getFile() {
        return file;
    }

    public static class OfficeDownDTO {
        private String downUrl;
        private String filetitle;
        private String extension;

        public String getDownUrl() {
            return downUrl;
        }

        public String getFiletitle() {
            return filetitle;
        }

        public String getExtension() {
            return extension;
        }
    }
}
