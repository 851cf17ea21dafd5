package com.dranonex.htyapp.modle.bean;

/** One recommended activity of home/activities/recommend (no field is read). */
public class BannerActives {
}
