package com.renberix.topnews.model.stealhongbao;

/**
 * Body of the statistics report posted to StealHBMessageInfo's statistics_url: an empty JSON object.
 */
public class StealHBStatisticsIn {
}
