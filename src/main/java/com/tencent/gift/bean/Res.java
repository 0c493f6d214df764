/*
 * Groups a gift list and a car list, each beside its own string, gifturi or caruri. The setters
 * store the list references they receive without copying them, so later changes to a passed list
 * show through the getters, and a list stays null until it is set.
 */
package com.tencent.gift.bean;

import java.io.Serializable;
import java.util.List;

public class Res implements Serializable {

    private List<Car> cars;

    private String caruri;

    private List<Gift> gifts;

    private String gifturi;

    public List<Car> getCars() {
        return cars;
    }

    public String getCaruri() {
        return caruri;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getGifturi() {
        return gifturi;
    }

    public void setCars(List<Car> cars) {
        this.cars = cars;
    }

    public void setCaruri(String caruri) {
        this.caruri = caruri;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public void setGifturi(String gifturi) {
        this.gifturi = gifturi;
    }

    @Override
    public String toString() {
        // Each list prints through List.toString, giving its elements' own toString in square
        // brackets, or null when unset.
        return "Res{" +
                "cars=" + cars +
                ", caruri='" + caruri + '\'' +
                ", gifts=" + gifts +
                ", gifturi='" + gifturi + '\'' +
                '}';
    }
}
