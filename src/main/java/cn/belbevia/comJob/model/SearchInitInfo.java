/*
 * Holds search start values: a city id and name, and a SearchWord string holding several words
 * separated by '|'.
 */
package cn.belbevia.comJob.model;

import java.io.Serializable;

public class SearchInitInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String CityId;
    private String CityName;
    private String SearchWord;

    public SearchInitInfo() {
        super();
    }

    public String getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getSearchWord() {
        return SearchWord;
    }

    /**
     * Returns null, not an empty array, when SearchWord is null or blank. Otherwise it splits on a
     * literal pipe, which needs the regex escape. "java|android" gives two words, "a||b" keeps an
     * empty middle entry, and "a|" drops the trailing empty part. Words are not trimmed.
     */
    public String[] getSearchWordArray() {
        String[] wordArray = null;
        if (SearchWord != null && SearchWord.trim().length() != 0) {
            wordArray = SearchWord.split("\\|");
        }
        return wordArray;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setSearchWord(String searchWord) {
        SearchWord = searchWord;
    }
}
