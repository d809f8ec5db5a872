/*
 * Holds a dictionary node for JSON output, with a children list so that a tree can nest itself.
 * @JSONField maps idPass, dictName and isUse to the snake_case keys id_pass, dict_name and is_use.
 * children keeps its own name as the key. parentNo starts at 0, the same top-level marker that
 * Dict.parent_id uses, and is left out when fastjson serializes the object.
 */
package com.quateto.comm;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 数据字典DTO
 */
public class DictDTO implements Serializable {
    /**
     * 合并ID和父ID
     */
    @JSONField(name = "id_pass")
    String idPass;

    /**
     * 名称
     */
    @JSONField(name = "dict_name")
    String dictName;

    /**
     * 是否可用：0否1是
     */
    @JSONField(name = "is_use")
    Integer isUse;

    /**
     * 子级
     */
    List<DictDTO> children;

    /**
     * 父id
     */
    @JSONField(serialize = false)
    Integer parentNo = 0;

    public String getIdPass() {
        return idPass;
    }

    public void setIdPass(String idPass) {
        this.idPass = idPass;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public List<DictDTO> getChildren() {
        return children;
    }

    public void setChildren(List<DictDTO> children) {
        this.children = children;
    }

    public Integer getParentNo() {
        // parentNo is marked serialize = false, so this value is never written to JSON output.
        // With default settings fastjson can still fill it from input.
        return parentNo;
    }

    public void setParentNo(Integer parentNo) {
        this.parentNo = parentNo;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

}
