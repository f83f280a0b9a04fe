// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): picker theme (the system picker is used, so only the default exists).
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
