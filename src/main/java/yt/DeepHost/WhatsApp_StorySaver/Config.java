/*
 * Static settings that the extension reads when it builds grids and cells, so a value set from one
 * screen holds for every later one.
 */
package yt.DeepHost.WhatsApp_StorySaver;

/**
 * The extension's settings, static and so shared by every instance: the grids' look, in dp, and
 * the folder that saved statuses are copied into.
 */
public class Config {
    public static int GridView_Columns = 3;
    public static int GridView_H_Space = 4;
    public static int GridView_V_Space = 4;
    public static int GridView_Item_Height = 150;
    public static String folder_name = "Story Save";
}
