/*
 * Plain field holder for one article. NewsItemViewHolder reads picturelUrl, title, subTitle and
 * publishUrl from it to fill and open a news row.
 */
package com.eldaza.sychandroidapp.module.main.entity;

public class ArticlesResult {

    public String title;
    public String subTitle;
    public String type;
    public String picturelUrl;
    public String thumbnailUrl;
    public int id;
    public String publishUrl;
    public int recommend;
    public String createdAt;
    public String updatedAt;

    /**
     * Renders every field by name, with string values in quotes. An unset string prints as null
     * and an unset int prints as 0.
     */
    @Override
    public String toString() {
        return "ArticlesResult{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", type='" + type + '\'' +
                ", picturelUrl='" + picturelUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", id=" + id +
                ", publishUrl='" + publishUrl + '\'' +
                ", recommend=" + recommend +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }
}
