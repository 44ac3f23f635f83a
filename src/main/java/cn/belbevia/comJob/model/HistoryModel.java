/*
 * One search-history entry: a keyword plus a city name and numeric city id. All fields are final
 * and set once in the constructor, so an entry never changes after creation.
 */
package cn.belbevia.comJob.model;

/**
 * 一条搜索历史：关键字和城市
 */
public class HistoryModel {
    private final String keyWord;
    private final String cityName;
    private final int cityId;

    public HistoryModel(String keyWord, String cityName, int cityId) {
        this.keyWord = keyWord;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityId() {
        return cityId;
    }
}
