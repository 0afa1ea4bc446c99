/*
 * Maps file extensions to a fixed set of types, with NONE standing for an empty extension.
 */
package com.taltator.vtsandroid.model.model_enum;

public enum FileType {
    PDF("pdf"),
    JPG("jpg"),
    XLS("xls"),
    XML("xml"),
    DOC("doc"),
    PPT("ppt"),
    PNG("png"),
    NONE(""),
    ;

    private String extension;

    private FileType(String extension) {
        this.extension = extension;
    }

    /**
     * Matches case-insensitively in declaration order, so "PDF" gives PDF; null, "" and unknown
     * extensions all give NONE.
     */
    public static FileType fromExtension(String extension) {
        if (extension != null) {
            for (FileType type : FileType.values()) {
                if (extension.equalsIgnoreCase(type.extension)) {
                    return type;
                }
            }
        }

        return NONE;
    }

    public String extension() {
        return extension;
    }
}
