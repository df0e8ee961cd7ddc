/*
 * Read-only holder for a category reply split into three groups, each a list of entries with an
 * id, a display name and a file type, with getters only.
 */
package com.dalvilia.inppt.network.bean.ppt;

import java.util.List;

/** Reply of 1118: the material categories by group (ppts, words, charts). */
public class OfficeTypeBean {
    /**
     * Each group list stays null when its key is absent from the reply, independently of the other
     * two.
     */
    private List<OfficeTypeDTO> ppts;
    private List<OfficeTypeDTO> words;
    private List<OfficeTypeDTO> charts;

    public List<OfficeTypeDTO> getPpts() {
        return ppts;
    }

    public List<OfficeTypeDTO> getWords() {
        return words;
    }

    public List<OfficeTypeDTO> getCharts() {
        return charts;
    }

    public static class OfficeTypeDTO {
        private String cateid;
        private String catename;
        private String filetype;

        public String getCateid() {
            return cateid;
        }

        public String getCatename() {
            return catename;
        }

        public String getFiletype() {
            return filetype;
        }
    }
}
