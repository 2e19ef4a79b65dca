/*
 * Parses the common block of a radar file from one shared stream in fixed order: generic header,
 * site configuration, task configuration, then as many cut configurations as the task declares.
 * Lombok @Data supplies the accessors.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.Data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * common block
 *
 **/
@Data
public class CommonBlock {
    /** 普通文件头 */
    private GenericHeader genericHeader;
    /** 站点配置信息 */
    private SiteConfiguration siteConfiguration;
    /** 任务配置信息 */
    private TaskConfiguration taskConfiguration;
    /** 切面配置信息 */
    private List<CutConfiguration> cutConfigurations;

    /**
     * 构造一个CommonBlock
     *
     * @param inputStream 输入流
     */
    public CommonBlock(final ICustomInputStream inputStream) throws IOException {
        // Each constructor consumes its bytes from the shared stream, so this order must match the
        // layout; swapping steps would misalign every later field.
        this.genericHeader = new GenericHeader(inputStream);
        this.siteConfiguration = new SiteConfiguration(inputStream);
        this.taskConfiguration = new TaskConfiguration(inputStream);
        addCutConfigurations(inputStream);
    }

    /** 添加切面配置信息 */
    private void addCutConfigurations(final ICustomInputStream inputStream) throws IOException {
        // A negative count is rejected before any cut is read; zero gives an empty list.
        if (this.taskConfiguration.getCutNumber() < 0) {
            throw new IOException("invalid cut number: " + this.taskConfiguration.getCutNumber());
        }
        this.cutConfigurations = new ArrayList<>();
        // For example, a cut number of 3 reads three cut configurations back to back.
        for (int i = 0; i < this.taskConfiguration.getCutNumber(); i++) {
            this.cutConfigurations.add(new CutConfiguration(inputStream));
        }
    }
}
