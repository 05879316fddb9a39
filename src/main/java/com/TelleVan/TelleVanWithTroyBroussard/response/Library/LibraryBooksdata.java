/*
 * Gson fills a two-level tree: the top-level data list holds categories (Datum), each holding its
 * books (Datum_), and each book may carry a LibraryAuthor. Only the book and author types are
 * Serializable, so a single book can be passed between screens without its category.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.Library;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for a library: its books grouped by category. "My Favorites" is a category of its own.
 */
public class LibraryBooksdata {

    private Integer status;
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * A category with its books.
     */
    public static class Datum {
        /**
         * A primitive int that reads 0 when absent, whereas Datum_.categoryId is an Integer and
         * reads null.
         */
        private int categoryId;
        private String category;
        private List<Datum_> data;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategory() {
            return category;
        }

        public List<Datum_> getData() {
            return data;
        }
    }

    /**
     * A book.
     */
    public static class Datum_ implements Serializable {
        private int id;
        private Integer libraryId;
        private Integer categoryId;
        private String bookName;
        private String bookDescription;
        private String bookCoverImage;
        /**
         * A string, so parse it before using it as a number.
         */
        private String averageRating;
        private Integer isFavourite;
        private Integer isRate;
        /**
         * Boolean, not boolean, so it is null when the key is absent and unboxing it directly
         * would throw.
         */
        private Boolean hasPreview;
        private String buttonText;
        private String previewLink;
        private LibraryAuthor libraryAuthor;

        public int getId() {
            return id;
        }

        public Integer getLibraryId() {
            return libraryId;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookDescription() {
            return bookDescription;
        }

        public String getBookCoverImage() {
            return bookCoverImage;
        }

        public String getAverageRating() {
            return averageRating;
        }

        public Integer getIsFavourite() {
            return isFavourite;
        }

        /**
         * The only setter in this model, so the favourite flag is the one value changed in place
         * after parsing.
         */
        public void setIsFavourite(Integer isFavourite) {
            this.isFavourite = isFavourite;
        }

        public Integer getIsRate() {
            return isRate;
        }

        public Boolean getHasPreview() {
            return hasPreview;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getPreviewLink() {
            return previewLink;
        }

        public LibraryAuthor getLibraryAuthor() {
            return libraryAuthor;
        }
    }

    /**
     * A book's libraryAuthor is null when its JSON has no author object, so check it before
     * calling getAuthorName.
     */
    public static class LibraryAuthor implements Serializable {
        private String authorName;

        public String getAuthorName() {
            return authorName;
        }
    }
}
