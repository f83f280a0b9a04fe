// Stand-in for the city picker (com.lljjcoder, citypickerview): the picked city.
package com.lljjcoder.style.citylist.bean;

public class CityInfoBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
