/*
 * A mutable name and id pair; the getters turn null into "", so after setName(null) getName()
 * returns "".
 */
package com.example.businessvideo.bean;

public class CollectionDataBean{

    private String name;
    private String id;

    public String getName(){
        return name == null ? "" : name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getId(){
        return id == null ? "" : id;
    }

    public void setId(String id){
        this.id = id;
    }
}
