// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): options of one pick (crop to a centred square or not).
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final boolean enableCrop;
    private final boolean cropSquare;

    private FunctionConfig(Builder builder) {
        enableCrop = builder.enableCrop;
        cropSquare = builder.cropSquare;
    }

    public boolean isCrop() {
        return enableCrop;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public static class Builder {
        private boolean enableCrop;
        private boolean cropSquare;

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
