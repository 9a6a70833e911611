/*
 * Runs the title menu and its sub-screens: a main menu, a sound on/off prompt, an exit
 * confirmation, a save-slot picker, and scrolling help and about pages. screenState selects the
 * screen, and both render and update switch on it; selectedIndex and maxIndex drive the cursor on
 * the first three screens. Choosing Continue reads all slot summaries from the record store, and
 * confirming a filled slot loads its record into the static GameState fields before switching to
 * the boat shop. Key presses on the main menu can also fill a buffer that, when it equals
 * cheatCode, turns on GameConfig.debugMode.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends Screen {

    /**
     * The order matters: onMainMenuSelect maps indices 0 to 5 to these entries, and other code
     * returns the cursor to 2 (GameSet) or 5 (Exit).
     */
    private String[] menuItems = {
        Text.get("StartGame"), Text.get("Continue"),
        Text.get("GameSet"), Text.get("GameHelp"),
        Text.get("About"), Text.get("Exit")
    };
    /**
     * drawSaveScreen reads entries 0 to 2 as the slot titles and entries 6 and 7 as the footer
     * labels.
     */
    private String[] saveLabels = {
        Text.get("Save1"), Text.get("Save2"),
        Text.get("Save3"), Text.get("Read"),
        Text.get("Return"), Text.get("Gate"),
        Text.get("Read"), Text.get("Return")
    };
    /**
     * isCheatMatched compares this with the whole inputBuffer, and only the keys handled in
     * checkCheatCode add characters to it.
     */
    private String cheatCode = "0*07*139";
    private StringBuffer inputBuffer = null;
    private int selectedIndex = 0;
    /**
     * 0 main menu, 1 sound prompt, 2 exit prompt, 3 save slots, 4 help, 5 about.
     */
    private int screenState = 0;
    /**
     * Last cursor index before wrapping to 0: 5 on the main menu and 1 on the two-choice prompts.
     */
    private int maxIndex = 0;
    private boolean inputMode = false;
    /**
     * Only element 0 is read: the background's horizontal scroll, which runs from 0 down past
     * minus the image width.
     */
    private int[] scrollOffsets = {0, 0, 0};
    private Image[] images = new Image[3];
    private int[] barColors = {0xECFCFF, 0x25AFEF, 0xAED8F4, 0x121516};
    private ScrollableText aboutPage;
    private ScrollableText helpPage;
    /**
     * Shifts the 10-pixel bar left by half its width, so the bar is centred under the option text
     * at x 90 or 150 (85 to 95).
     */
    private int slideOffset = 5;
    /**
     * Element 0 is the save screen phase (0 opening, 1 choosing, 2 closing), and element 2 is the
     * width of each side curtain.
     */
    private int[] panelState = {0, 0, 0};
    /**
     * One-based (1 to 3); code subtracts 1 before indexing slotInfo or the records.
     */
    private int selectedSlot = 1;
    /**
     * Green channel of the highlight frame around the chosen slot, moved by glowDirection between
     * 0 and 255.
     */
    private int glowLevel = 0;
    private int glowDirection = 0;
    private boolean slotLoaded = false;
    public byte[][] slotData = new byte[3][];
    /**
     * Per slot: [0] is the "stage-chapter" text, [1] the save text, and [2] is non-empty when the
     * slot is marked new. An empty [0] means the slot holds no save.
     */
    public String[][] slotInfo = {
        {"","",""},
        {"","",""},
        {"","",""}
    };

    /**
     * screenState is still 0 at this point, so maxIndex becomes 5. The day, level, money,
     * selection and boat list are reset so that a new menu starts clean; statLevels, flags and
     * boughtItems are left as they are.
     */
    public GameScreen() {
        this.inputBuffer = new StringBuffer();
        if (screenState == 0) {
            this.maxIndex = menuItems.length - 1;
        }
        GameState.day = 0;
        GameState.captainLevel = 1;
        GameState.money = 0;
        GameState.selectedIndex = 0;
        GameState.boats.removeAllElements();
    }

    /**
     * Acts only when a sound object exists and it is currently playing; resume follows the same
     * rule.
     */
    public final void pause() {
        if (GameCanvas.sound == null) {
            return;
        }
        if (GameCanvas.sound.playing) {
            GameCanvas.sound.pause();
        }
    }

    public final void resume() {
        if (GameCanvas.sound == null) {
            return;
        }
        if (GameCanvas.sound.playing) {
            GameCanvas.sound.resume();
        }
    }

    /**
     * Draws the full-screen image centred on the 240x320 screen, then the scrolling strip and the
     * bottom image, then the current screen's content on top.
     */
    public final void render(Graphics graphics) {
        if (images[0] != null) {
            graphics.drawImage(images[0], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (images[1] != null) {
            // Two copies side by side fill the gap left as the first one scrolls off to the left.
            graphics.drawImage(images[1], scrollOffsets[0], 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(images[1], scrollOffsets[0] + images[1].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
        }
        if (images[2] != null) {
            // Bottom image sits 20 pixels above the bottom edge.
            graphics.drawImage(images[2], 120, 320 - images[2].getHeight() - 20, Graphics.HCENTER | Graphics.TOP);
        }
        switch (screenState) {
            case 0:
                graphics.setColor(0xAED8F4);
                for (int i = 0; i < menuItems.length; i++) {
                    drawBars(graphics, barColors, 80, 67 + 22 * i, 80);
                }
                for (int i = 0; i < menuItems.length; i++) {
                    Draw.drawText(graphics, menuItems[i], 120, 50 + i * 22, Graphics.HCENTER | Graphics.TOP, selectedIndex == i ? 0xFAFAFF : 0x1B315D);
                }
                graphics.setClip(0, 0, 240, 320);
                break;
            case 1:
                // Underlines the chosen option: with selectedIndex 0 the bar spans x 85 to 95
                // under the option at 90, otherwise x 145 to 155.
                drawBars(graphics, barColors, selectedIndex == 0 ? 90 - slideOffset : 150 - slideOffset, 159, 10);
                Draw.drawText(graphics, Text.get("Ask Sound"), 120, 80, Graphics.HCENTER | Graphics.TOP, 0xF6F8FF);
                Draw.drawText(graphics, Text.get("Open"), 90, 140, Graphics.HCENTER | Graphics.TOP, 0xF6F8FF);
                Draw.drawText(graphics, Text.get("Close"), 150, 140, Graphics.HCENTER | Graphics.TOP, 0xF6F8FF);
                Draw.drawFooter(graphics, "OK", Text.get("Return"), 0, 240, 320, 0xFFFFFF);
                break;
            case 2:
                drawBars(graphics, barColors, selectedIndex == 0 ? 90 - slideOffset : 150 - slideOffset, 159, 10);
                Draw.drawText(graphics, Text.get("Ask Exit"), 120, 80, Graphics.HCENTER | Graphics.TOP, 0xF6F8FF);
                Draw.drawText(graphics, Text.get("Yes"), 90, 140, Graphics.HCENTER | Graphics.TOP, 0xF6F8FF);
                Draw.drawText(graphics, Text.get("No"), 150, 140, Graphics.HCENTER | Graphics.TOP, 0xF6F8FF);
                break;
            case 3:
                drawSaveScreen(graphics);
                break;
            case 4:
                drawHelpScreen(graphics);
                break;
            case 5:
                drawAboutScreen(graphics);
                break;
        }
    }

    public final void update() {
        // Moves the background 2 pixels per frame and wraps back at minus its width; for a
        // 240-wide image the offset returns to 0 after 120 frames.
        if (this.images[1] != null && (this.scrollOffsets[0] -= 2) <= -this.images[1].getWidth()) {
            this.scrollOffsets[0] = 0;
        }
        switch (this.screenState) {
            case 0:
            case 1:
            case 2:
                // The cursor wraps: moving back from 0 goes to maxIndex, and moving forward from
                // maxIndex goes to 0.
                if (Input.isPressed(1028) || Input.isPressed(4112)) {
                    if (this.selectedIndex > 0) {
                        this.selectedIndex--;
                    } else {
                        this.selectedIndex = this.maxIndex;
                    }
                } else if (Input.isPressed(2304) || Input.isPressed(8256)) {
                    if (this.selectedIndex < this.maxIndex) {
                        this.selectedIndex++;
                    } else {
                        this.selectedIndex = 0;
                    }
                } else if (Input.isPressed(49184) || Input.isPressed(16416)) {
                    this.inputMode = false;
                    this.clearInput();
                    switch (this.screenState) {
                        case 0:
                            onMainMenuSelect(this.selectedIndex);
                            break;
                        case 1:
                            onSoundSelect(this.selectedIndex);
                            break;
                        case 2:
                            onExitSelect(this.selectedIndex);
                            break;
                    }
                    Input.clear();
                } else if (Input.isPressed(524288)) {
                    this.inputMode = !this.inputMode;
                    if (!this.inputMode) {
                        this.clearInput();
                    }
                } else if (Input.isPressed(65536)) {
                    switch (this.screenState) {
                        case 1:
                            this.screenState = 0;
                            this.selectedIndex = 2;
                            this.maxIndex = menuItems.length - 1;
                            break;
                    }
                }
                // Once debugMode is true this condition stops calling checkCheatCode, so the flag
                // stays set and the buffer is emptied every frame.
                if (this.inputMode && !GameConfig.debugMode) {
                    this.checkCheatCode();
                } else {
                    this.clearInput();
                }
                break;
            case 3:
                updateSaveScreen();
                break;
            case 4:
                updateHelpScreen();
                break;
            case 5:
                updateAboutScreen();
                break;
        }
    }

    private void onMainMenuSelect(int index) {
        switch (index) {
            case 0:
                // Images and music are released only after the transition to the new-game screen
                // has been set.
                GameCanvas.setScreen(new Transition(new NewGameScreen()));
                this.releaseImages();
                break;
            case 1:
                // Slot summaries are read before the screen shows, and the phase and curtain width
                // restart at 0 so that the opening animation plays again.
                loadSaveSlots();
                this.screenState = 3;
                this.panelState[0] = 0;
                this.panelState[2] = 0;
                break;
            case 2:
                this.screenState = 1;
                GameCanvas.sound.play("sound");
                // The cursor starts on Open (0) if sound is playing after the play call, otherwise
                // on Close (1).
                this.selectedIndex = GameCanvas.sound.playing ? 0 : 1;
                this.maxIndex = 1;
                break;
            case 3:
                this.screenState = 4;
                break;
            case 4:
                this.screenState = 5;
                break;
            case 5:
                this.screenState = 2;
                this.selectedIndex = 0;
                this.maxIndex = 1;
                break;
        }
    }

    /**
     * Either choice returns to the menu on GameSet and stores the setting under "sound"; Open also
     * starts the menu music, and Close stops any playing sound first.
     */
    private void onSoundSelect(int index) {
        switch (index) {
            case 0:
                this.screenState = 0;
                this.selectedIndex = 2;
                this.maxIndex = menuItems.length - 1;
                GameCanvas.sound.setEnabled(true);
                GameCanvas.sound.save("sound");
                GameCanvas.sound.play("/o/sex.mid");
                break;
            case 1:
                this.screenState = 0;
                this.selectedIndex = 2;
                this.maxIndex = menuItems.length - 1;
                if (GameCanvas.sound.playing) {
                    GameCanvas.sound.stop();
                }
                GameCanvas.sound.setEnabled(false);
                GameCanvas.sound.save("sound");
                break;
        }
    }

    /**
     * Yes calls GameCanvas.stop; No returns to the main menu with the cursor on Exit.
     */
    private void onExitSelect(int index) {
        switch (index) {
            case 0:
                GameCanvas.stop();
                this.selectedIndex = 5;
                this.maxIndex = menuItems.length - 1;
                break;
            case 1:
                this.screenState = 0;
                this.selectedIndex = 5;
                this.maxIndex = menuItems.length - 1;
                break;
        }
    }

    // Collects key presses on the main menu and compares them with the cheat code
    private void checkCheatCode() {
        // Characters are collected only on the main menu, and several keys pressed in one frame
        // append in the order checked here.
        if (this.screenState == 0) {
            if (Input.isPressed(262144)) {
                this.inputBuffer.append("*");
            }
            if (Input.isPressed(524288)) {
                this.inputBuffer.append("#");
            }
            if (Input.isPressed(1)) {
                this.inputBuffer.append("0");
            }
            if (Input.isPressed(2)) {
                this.inputBuffer.append("1");
            }
            if (Input.isPressed(8)) {
                this.inputBuffer.append("3");
            }
            if (Input.isPressed(32)) {
                this.inputBuffer.append("5");
            }
            if (Input.isPressed(128)) {
                this.inputBuffer.append("7");
            }
            if (Input.isPressed(512)) {
                this.inputBuffer.append("9");
            }
            // The flag is rewritten on every call, so it is true only while the buffer equals the
            // code exactly.
            if (this.isCheatMatched()) {
                GameConfig.debugMode = true;
            } else {
                GameConfig.debugMode = false;
            }
        }
    }

    /**
     * Draws one 1-pixel horizontal line per colour, each one row lower, so the four barColors form
     * a 4-pixel gradient strip.
     */
    private static void drawBars(Graphics graphics, int[] colors, int x, int y, int width) {
        for (int i = 0; i < colors.length; i++) {
            graphics.setColor(colors[i]);
            graphics.drawLine(x, y + 1 * i, x + width, y + 1 * i);
        }
    }

    /**
     * Two curtains grow inward from the left and right edges across a band 111 pixels high
     * starting at y 105; the slot panels appear only in phase 1.
     */
    private void drawSaveScreen(Graphics graphics) {
        graphics.setColor(0x154D74);
        graphics.fillRect(0, 105, this.panelState[2], 111);
        graphics.fillRect(240 - this.panelState[2], 105, this.panelState[2], 111);
        switch (this.panelState[0]) {
            case 0:
                break;
            case 1:
                drawPanel(graphics, 17, 130, 57, 61);
                drawPanel(graphics, 91, 130, 57, 61);
                drawPanel(graphics, 165, 130, 57, 61);
                Draw.drawText(graphics, saveLabels[0], 20, 130, Graphics.TOP | Graphics.LEFT, 0xFFFFFF);
                Draw.drawText(graphics, saveLabels[1], 94, 130, Graphics.TOP | Graphics.LEFT, 0xFFFFFF);
                Draw.drawText(graphics, saveLabels[2], 168, 130, Graphics.TOP | Graphics.LEFT, 0xFFFFFF);
                for (int slot = 0; slot < 3; slot++) {
                    if (slotInfo[slot][2].length() != 0) {
                        graphics.setColor(0xFFA800);
                    } else {
                        graphics.setColor(0xFFFFFF);
                    }
                    // Text x for slot 0, 1, 2 is 20, 94, 168, which is 3 pixels inside each panel
                    // drawn above.
                    graphics.drawString(slotInfo[slot][0], 17 * (slot + 1) + 57 * slot + 3, 170, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString(slotInfo[slot][1], 17 * (slot + 1) + 57 * slot + 3, 150, Graphics.TOP | Graphics.LEFT);
                }
                // Only the green channel pulses, so the frame shifts between purple-grey and
                // green.
                graphics.setColor(130, glowLevel, 130);
                // For selectedSlot 1, 2, 3 the frame x is 17, 91, 165, matching the three panels;
                // the second rectangle thickens it inward by one pixel.
                graphics.drawRect(17 * selectedSlot + 57 * (selectedSlot - 1), 130, 57, 61);
                graphics.drawRect(17 * selectedSlot + 57 * (selectedSlot - 1) + 1, 131, 55, 59);
                Draw.drawFooter(graphics, saveLabels[6], saveLabels[7], 0, 240, 215, 0xFFFFFF);
                break;
        }
    }

    private static void drawPanel(Graphics graphics, int x, int y, int width, int height) {
        graphics.setColor(0x194A6C);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0xA6D4F3);
        graphics.drawRect(x, y, width, height);
    }

    /**
     * Opening adds 15 to the curtain width each frame and switches to phase 1 once it passes 120
     * (0, 15 … 135, after nine frames); closing removes 15 each frame.
     */
    private void updateSaveScreen() {
        switch (this.panelState[0]) {
            case 0:
                this.panelState[2] += 15;
                if (this.panelState[2] > 120) {
                    this.panelState[0] = 1;
                    break;
                }
                break;
            case 1:
                // Slot movement is clamped to 1 through 3 and does not wrap, unlike the menu
                // cursor.
                if (Input.isPressed(4112)) {
                    if (selectedSlot > 1) {
                        selectedSlot--;
                    }
                }
                if (Input.isPressed(8256)) {
                    if (selectedSlot < 3) {
                        selectedSlot++;
                    }
                }
                if (Input.isPressed(49184) || Input.isTouched(0, 192, 20, 20)) {
                    // An empty stage-chapter text means no record was found, so nothing is loaded
                    // and the screen stays open.
                    if (!slotInfo[selectedSlot - 1][0].equals("")) {
                        slotLoaded = loadSlot(selectedSlot - 1);
                        // Resetting the phase and width means the next visit opens from closed;
                        // the menu is restored first, and the boat shop follows only when the load
                        // reports success.
                        for (int i = 0; i < this.panelState.length; i++) {
                            this.panelState[i] = 0;
                        }
                        selectedIndex = 0;
                        this.screenState = 0;
                        if (this.slotLoaded) {
                            GameConfig.cheatMode = false;
                            GameCanvas.setScreen(new Transition(new BoatShopScreen()));
                        }
                    } else {
                        System.out.println("大哥，这里没有存档，你看清楚了吗？");
                    }
                }
                if (Input.isPressed(65536) || Input.isTouched(220, 192, 20, 20)) {
                    this.panelState[0] = 2;
                }
                // Steps of 5 reach 255 exactly, so one sweep from 0 to 255 takes 51 frames before
                // the direction flips.
                if (glowDirection == 0) {
                    if (glowLevel < 255) {
                        this.glowLevel += 5;
                    } else {
                        this.glowDirection = 1;
                    }
                } else if (glowDirection == 1) {
                    if (glowLevel > 0) {
                        this.glowLevel -= 5;
                    } else {
                        this.glowDirection = 0;
                    }
                }
                break;
            case 2:
                // After the curtains are fully closed, the main menu returns and Input.clear is
                // called.
                this.panelState[2] -= 15;
                if (this.panelState[2] <= 0) {
                    this.screenState = 0;

                    this.panelState[0] = 0;
                    Input.clear();
                }
                break;
        }
    }

    /**
     * Empties the buffer in place instead of replacing it; the null check covers calls before the
     * constructor has created it.
     */
    private void clearInput() {
        if (this.inputBuffer != null) {
            this.inputBuffer.delete(0, this.inputBuffer.length());
        }
    }

    private boolean isCheatMatched() {
        if (this.inputBuffer.toString().equals(this.cheatCode)) {
            return true;
        }
        return false;
    }

    /**
     * Images load only if they are still missing, so repeated resets keep the existing ones; the
     * help and about pages are rebuilt each time from their text resources.
     */
    public final void reset() {
        if (this.images[0] == null) {
            this.images[0] = Draw.loadImage("/j/000.png");
        }
        if (this.images[1] == null) {
            this.images[1] = Draw.loadImage("/j/001.png");
        }
        if (GameCanvas.sound.playing) {
            GameCanvas.sound.play("/o/sex.mid");
        }
        // Clears the bought items. Loading a slot or a new game sets them again.
        GameState.boughtItems = null;
        this.aboutPage = new ScrollableText(210, 250, "/n/0.txt");
        this.helpPage = new ScrollableText(210, 250, "/n/1.txt");
    }

    /**
     * Drops all three image references and stops sound; it runs when leaving for a new game.
     */
    private void releaseImages() {
        for (int i = 0; i < this.images.length; i++) {
            this.images[i] = null;
        }
        GameCanvas.sound.stop();
    }

    /**
     * Reads each slot's record under the key "0", "1" or "2", then a separate "new" record with
     * one byte per slot.
     */
    private void loadSaveSlots() {
        for (int slot = 0; slot < 3; slot++) {
            // Record layout read here: byte 0 is the day, byte 53 the save text's length, bytes
            // from 54 the text, and byte 52 the extra value. A missing record leaves the slot's previous
            // texts in place.
            this.slotData[slot] = Draw.recordStore(true, null, slot + "");
            if (this.slotData[slot] != null) {
                // Appending a byte prints it as a number: with byte 52 equal to 2 and byte 0 equal
                // to 5, the text is "2-5".
                this.slotInfo[slot][0] = new StringBuffer().append(this.slotData[slot][52]).append("-").append(this.slotData[slot][0]).append("").toString();
                byte[] nameBytes = new byte[this.slotData[slot][53]];
                System.arraycopy(this.slotData[slot], 54, nameBytes, 0, nameBytes.length);
                this.slotInfo[slot][1] = new String(nameBytes);
            }
        }
        byte[] newFlags;
        // A non-zero byte marks that slot with the "New" label, which drawSaveScreen paints in
        // orange; without this record the earlier labels stay.
        if ((newFlags = Draw.recordStore(true, null, "new")) != null) {
            for (int slot = 0; slot < 3; slot++) {
                this.slotInfo[slot][2] = newFlags[slot] == 0 ? "" : Text.get("New");
            }
        }
    }

    /**
     * Expects the record to exist, which the caller ensures by loading only slots whose summary
     * text is non-empty; in the shown code it always returns true.
     */
    private boolean loadSlot(int slot) {
        // Layout: 0 day, 1 level, 2-5 money, 6 selected boat, 7 boat count, 8 onward boats, 11 +
        // 3*stat + boat for stat levels, 33-38 bought flags, 43-46 flags, 52 extra.
        byte[] data = Draw.recordStore(true, null, slot + "");
        GameState.day = data[0];
        GameState.captainLevel = data[1];
        // Bytes 10, 39, 0, 0 (0x10, 0x27) combine into 10000.
        GameState.money = bytesToInt(new byte[]{data[2], data[3], data[4], data[5]});
        // The selected boat is a single signed byte, so it ranges from -128 to 127.
        GameState.selectedIndex = data[6];
        // The lists are emptied first, so loading again does not append to the previous boats or
        // stats.
        if (GameState.boats.size() > 0) {
            GameState.boats.removeAllElements();
        }
        for (int i = 0; i < GameState.statLevels.length; i++) {
            // GameState creates this array with null entries, so each list is made on first use.
            if (GameState.statLevels[i] == null) {
                GameState.statLevels[i] = new Vector();
            }
            if (GameState.statLevels[i].size() > 0) {
                GameState.statLevels[i].removeAllElements();
            }
        }
        // The stat block starts at byte 11, so the layout holds at most 3 boats (bytes 8-10).
        for (int i = 0; i < data[7]; i++) {
            // Each boat is kept as the decimal text of its byte, for example "2".
            GameState.boats.addElement(new StringBuffer().append(data[8 + i]).append("").toString());
        }
        // For stat i and boat j the byte is 11 + 3i + j; for example stat 2, boat 1 reads byte 18.
        for (int i = 0; i < GameState.statLevels.length; i++) {
            for (int j = 0; j < GameState.boats.size(); j++) {
                // Each of the 7 lists takes 3 bytes. List 6 ends at byte 31, just before the bought
                // flags.
                GameState.statLevels[i].addElement(new StringBuffer().append(data[11 + i * 3 + j]).append("").toString());
            }
        }
        // Any non-zero byte counts as true.
        GameState.boughtItems = new boolean[] {data[33] != 0, data[34] != 0, data[35] != 0, data[36] != 0, data[37] != 0, data[38] != 0};
        GameState.flags = new boolean[] {data[43] != 0, data[44] != 0, data[45] != 0, data[46] != 0};
        GameState.extra = data[52];
        return true;
    }

    // Little-endian 4-byte integer
    private static int bytesToInt(byte[] bytes) {
        // Each mask removes the sign extension of the promoted byte; for example byte -1 becomes
        // 0xFFFFFFFF, and & 255 keeps only 0xFF.
        return bytes[0] & 255 | bytes[1] << 8 & 65280 | bytes[2] << 16 & 16711680 | bytes[3] << 24 & -16777216;
    }



    /**
     * Help and about draw the same way: black fill, centred title, a footer with only the Return
     * label, and the page text drawn from x 15, y 50.
     */
    private void drawHelpScreen(Graphics graphics) {
        Draw.fillBackground(graphics, 0);
        graphics.setColor(0xFFFFFF);
        graphics.drawString(Text.get("GameHelp"), 120, 10, Graphics.HCENTER | Graphics.TOP);
        Draw.drawFooter(graphics, "", Text.get("Return"), 0, 240, 320, 0xFFFFFF);
        helpPage.paint(graphics, 15, 50);
    }

    private void drawAboutScreen(Graphics graphics) {
        Draw.fillBackground(graphics, 0);
        graphics.setColor(0xFFFFFF);
        graphics.drawString(Text.get("About"), 120, 10, Graphics.HCENTER | Graphics.TOP);
        Draw.drawFooter(graphics, "", Text.get("Return"), 0, 240, 320, 0xFFFFFF);
        aboutPage.paint(graphics, 15, 50);
    }

    /**
     * The page handles its own scrolling first; Back or the touch region returns to the menu
     * without moving the cursor, which stays on the Help or About item.
     */
    private void updateHelpScreen() {
        this.helpPage.handleInput(15, 50);
        if (Input.isPressed(65536) || Input.isTouched(200, 290, 40, 40)) {
            this.screenState = 0;
        }
    }

    private void updateAboutScreen() {
        this.aboutPage.handleInput(15, 50);
        if (Input.isPressed(65536) || Input.isTouched(200, 290, 40, 40)) {
            this.screenState = 0;
        }
    }
}
