package app.ui.view;

public class FileNameUtils {

    /**
     * Shortens a file name to at most maxLength characters, keeping its extension: the base name
     * is cut and ends in "...", so a long "Floor plan for the twelfth floor.pdf" with 30 and
     * ".pdf" gives "Floor plan for the twel....pdf". Names that fit are returned as they are.
     */
    public static String shortenFileName(String fileName, int maxLength, String extension) {
        if (fileName == null || fileName.length() <= maxLength) {
            return fileName;
        }
        String baseName = fileName.endsWith(extension)
                ? fileName.substring(0, fileName.length() - extension.length())
                : fileName;
        int baseRoom = maxLength - extension.length() - "...".length();
        if (baseRoom <= 0) {
            return fileName.substring(0, maxLength);
        }
        return baseName.substring(0, Math.min(baseRoom, baseName.length())) + "..." + extension;
    }
}
