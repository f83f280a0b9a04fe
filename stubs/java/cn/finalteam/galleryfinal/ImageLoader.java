// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): the app's image loader handed to CoreConfig (this stand-in shows no thumbnails, so it calls nothing on it).
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
