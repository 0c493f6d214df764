/*
 * Groups tag entries into separate hobby and personality lists.
 */
package com.velrilix.xunban.bean.mine;

import java.util.List;

import lombok.Data;

@Data
public class UserTagData {


    private List<UserTag> hobby;
    private List<UserTag> personality;


}
