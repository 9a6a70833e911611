/*
 * Runs the shipyard screen: a seven-row menu from which the player can view owned boats, buy
 * boats, buy items, sell boats, upgrade boat stats, save, or return to play. update() drives an
 * integer state machine each frame (0 slide-in, 5 menu, 2 to 9 sub-screens, 1 slide-out), and
 * render() paints the shared background plus the page for the current state, so both read the same
 * fields. Game data lives in GameState: boats holds boat type indices as strings, and each
 * statLevels vector holds one level string per boat, so buying, selling and upgrading must keep
 * these vectors the same length and order. reset() must run before update() or render(), because
 * it loads the images they dereference and moves state from -1 to 0. Saving packs GameState into a
 * fixed 128-byte record whose offsets loadSaveSlots reads back.
 */
package unnamed;

import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* 造船厂界面 */
public final class BoatShopScreen extends Screen {

    /**
     * Slots used here: 0 background, 3 menu row plate, 4 detail panel, 6 dialog box; slots 1, 2
     * and 5 are read only behind null checks that fall back to default offsets.
     */
    private Image[] images = new Image[7];      // 图片资源
    /**
     * Six item icons loaded from /b/420.png to /b/425.png, in the same order as prices and
     * GameState.boughtItems.
     */
    private Image[] itemImages = new Image[6];  // 物品图标
    /**
     * Slot 1 holds the left/right paging arrows and slot 2 the frames for the seven menu rows.
     */
    private Sprite[] sprites = new Sprite[3];   // 精灵动画
    /**
     * -1 until reset(); then 0 slide-in, 1 slide-out to GameScreen, 2 fleet view, 3 buy list, 4
     * sell, 5 menu, 6 change view, 7 leave question, 8 item shop, 9 save menu.
     */
    private int state = -1;                     // 当前状态
    /**
     * Indices 0, 1 and 3 place header pieces, index 2 is the y of the detail panel moved by
     * updateSlide, and indices 4 to 10 are the x positions of the seven menu rows.
     */
    private int[] offsets = new int[11];        // 偏移量
    /**
     * Replaced in reset() by the height of images[2] when that image exists; sets where offsets[1]
     * and the detail panel come to rest.
     */
    private int bottomBarHeight = 16;           // 底部条高度
    /**
     * Half of the selected boat's buy price plus its paid upgrade levels, computed by
     * loadBoatStats; it is the amount credited on a sale.
     */
    private int salePrice;                      // 卖出价格
    /**
     * Painting code reads these by position (labels[23] is the right footer text on every
     * sub-screen), so the order in the constructor must not change.
     */
    private String[] labels; // 文字标签数组
    private String message;
    /**
     * Frames left before the item shop message line reverts to showing the player's money.
     */
    private int messageTimer;
    private int[] prices;
    private int[] colors;
    /**
     * Menu row 0 to 6, wrapping at both ends.
     */
    private int cursor;
    /**
     * In state 3 an index into the ship catalog; in states 2, 4 and 6 an index into
     * GameState.boats.
     */
    private int selected;
    /**
     * True while the detail panel is still sliding; the sub-screen input handlers are skipped
     * until it settles.
     */
    private boolean animating;
    /**
     * Slide phase read by updateSlide: 0 slide in, 1 slide out, 2 return to the menu.
     */
    private int subState;
    /**
     * Save menu phase: 0 choosing a slot, 1 saved notice, 2 overwrite question.
     */
    private int saveState;
    /**
     * Three colors, so drawColorBars makes each bar 3 px tall.
     */
    private int[] gainColors;
    private int[] barColors;
    /**
     * Pending upgrade steps per stat in the change view. They are not yet stored in
     * GameState.statLevels.
     */
    private int[] trainLevels;
    /**
     * Current stat values of the selected owned boat, filled by loadBoatStats.
     */
    private int[] statValues;
    /**
     * Change view row: 0 is the boat row, 1 to 7 select stat slotCursor-1.
     */
    private int slotCursor;
    /**
     * Set by a left/right press on a stat row and cleared after one paint, so the pressed arrow
     * frame shows once.
     */
    private boolean leftArrowFlag;
    private boolean rightArrowFlag;
    /**
     * Last pendingUpgradeCost for the selected boat, refreshed after each edit of trainLevels and
     * shown on the panel.
     */
    private int pendingCost;
    /**
     * Change view phase: 0 editing, 1 confirm purchase, 2 not enough money.
     */
    private int phase;
    private Sprite plusSprite;
    private ProgressBar progressBar;
    /**
     * Height of the dialog image, or 111 without it; every dialog is centred around y 160 with
     * this height.
     */
    private int dialogHeight;
    /**
     * Which message the open dialog shows; handleBuyShipInput picks it when OK opens the dialog.
     */
    private int dialogIndex;
    /**
     * Direction of pulse: 0 rising, 1 falling.
     */
    private int pulseDir;
    /**
     * Cached picture of the boat on the detail panel; handlers set it to null whenever the boat
     * changes so the painter reloads it.
     */
    private Image detailImage;
    /**
     * [0] a dialog is open, [1] the last sale was refused because only one boat is left.
     */
    private boolean[] dialogFlags;
    /**
     * Item shop cursor over the six items, 0 to 5.
     */
    private int itemCursor;
    /**
     * First of the three visible items, 0 to 3.
     */
    private int page;
    /**
     * Save slot under the cursor, 1 to 3.
     */
    private int saveSlot;
    /**
     * Green channel of the save slot highlight, 0 to 255.
     */
    private int pulse;
    /**
     * Raw save records per slot as read by loadSaveSlots; an entry stays null for a slot with no
     * record.
     */
    public byte[][] slotData;
    /**
     * Per slot: [0] the "extra-day" label, [1] the stored text, [2] the New marker; a non-empty
     * [0] means the slot is taken.
     */
    public String[][] slotInfo;

    public BoatShopScreen() {
        String[] boomLabels = new String[]{
            Text.get("a0"), Text.get("a1"), Text.get("a2")
        };
        String[] buyLabels = new String[]{
            Text.get("b0"), Text.get("b1"), Text.get("b2"), Text.get("b3"), Text.get("b4"), Text.get("b5"), Text.get("b6"), Text.get("b7"), Text.get("b8")
        };
        this.labels = new String[]{
            Text.get("Captain Name"), Text.get("Captain Lv"), Text.get("Price"), Text.get("Money"), Text.get("Press OK Buy"), Text.get("Press OK Sell"), Text.get("Press OK Change"), Text.get("Change OK"), Text.get("Buy New Boat"), Text.get("Sell Old Boat"), Text.get("Difference Money"), Text.get("No Empty Shipyard"), Text.get("Boat High-point"), Text.get("Press Ok"), Text.get("Buy"), Text.get("Yes"), Text.get("No"), Text.get("Boat Full"), Text.get("Boat Not"), Text.get("Ask Theater"), Text.get("Boat Boom Number"), Text.get("Boom Buy Ok"), Text.get("Money Not Buy"), Text.get("Return"), Text.get("Buy Boat Boom"), Text.get("Select Boat"), Text.get("Captain Not Lv"), Text.get("Last Boat"), Text.get("Save1"), Text.get("Save2"), Text.get("Save3"), Text.get("Save"), Text.get("Gate"), Text.get("Buy Ok"), Text.get("Select"), Text.get("Sell"), Text.get("LV up"), Text.get("Boat Shop"), Text.get("Give Money"), Text.get("Attacked"), Text.get("Damage"), Text.get("Ask Replace"), Text.get("Save Success")
        };
        this.message = "";
        this.messageTimer = 0;
        // Prices for the six items in state 8. Their order must match itemImages and
        // GameState.boughtItems.
        this.prices = new int[]{55000, 80000, 20000, 30000, 250000, 400000};
        this.colors = new int[]{2972796, 3566994, 4227243, 4756164, 5416155, 4756164, 4227243, 3566994};
        this.cursor = 0;
        this.selected = 0;
        this.animating = false;
        this.subState = 0;
        this.saveState = 0;
        this.gainColors = new int[]{60928, 16777215, 43520};
        this.barColors = new int[]{242663, 242663, 242663};
        this.trainLevels = new int[7];
        this.statValues = new int[7];
        this.dialogHeight = 0;
        this.dialogIndex = 0;
        this.pulseDir = 0;
        this.detailImage = null;
        this.dialogFlags = new boolean[]{false, false};
        this.itemCursor = 0;
        this.page = 0;
        this.saveSlot = 1;
        this.pulse = 0;
        this.slotData = new byte[3][];
        this.slotInfo = new String[][]{{"", "", ""}, {"", "", ""}, {"", "", ""}};
        // In debug mode, replaces GameState with a fresh game: one boat of type 0 with all stat
        // levels at 0, 20000 money, day 0 and captain level 1. debugMode is cleared at the end, so
        // this runs once per time the flag is set.
        if (GameConfig.debugMode) {
            if (GameState.boats.size() > 0) {
                GameState.boats.removeAllElements();
            }

            // Each statLevels vector must end with exactly one entry, matching the single boat
            // added below; a null vector is created first.
            for (int i = 0; i < GameState.statLevels.length; ++i) {
                if (GameState.statLevels[i] == null) {
                    GameState.statLevels[i] = new Vector();
                }

                if (GameState.statLevels[i].size() > 0) {
                    GameState.statLevels[i].removeAllElements();
                }

                GameState.statLevels[i].addElement("0");
            }

            if (GameState.savedGame != null) {
                GameState.savedGame = null;
            }

            // Boat types are stored as strings, and every reader converts them back with
            // Integer.parseInt.
            GameState.boats.addElement("0");
            GameState.money = 20000;
            GameState.day = 0;
            GameState.score = 0;
            GameState.captainLevel = 1;
            GameConfig.paused = false;
            GameConfig.debugMode = false;
            GameState.boughtItems = new boolean[6];
        }

        this.progressBar = new ProgressBar(100, 243, 138, 25);
    }

    /**
     * The background and menu draw first in every state; states 0, 1 and 5 show nothing else, and
     * each sub-screen paints over them.
     */
    public final void render(Graphics g) {
        this.paintBackground(g);
        switch (this.state) {
            case 2:
                this.paintFleetDetail(g);
                return;
            case 3:
                this.paintBuyList(g);
                return;
            case 4:
                this.paintSellDetail(g);
                return;
            case 6:
                this.paintChangeDetail(g);
                return;
            case 7:
                this.paintTheaterQuestion(g);
                break;
            case 8:
                this.paintBoomShop(g);
                return;
            case 9:
                this.paintSaveMenu(g);
                return;
            default:
                break;
        }

    }

    /**
     * Draws the background, the seven sliding menu rows, captain name and level, money and the
     * detail panel. Row i sits at y 160+20i and x offsets[4+i]; its sprite frame is 2i, or 2i+1
     * for the row under cursor. Example: cursor 3 draws frame 7 on row 3.
     */
    private void paintBackground(Graphics g) {
        if (this.images[0] != null) {
            g.drawImage(this.images[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        for (int i = 0; i < 7; ++i) {
            g.drawImage(this.images[3], this.offsets[4 + i], 160 + 20 * i, Graphics.TOP | Graphics.LEFT);
        }

        for (int i = 0; i < 7; ++i) {
            this.sprites[2].draw(2 * i + (this.cursor == i ? 1 : 0), g, this.offsets[4 + i], 160 + 20 * i - 1, false);
        }

        g.setClip(0, 0, 240, 320);
        Draw.drawText(g, this.labels[0] + GameState.captainName, 53, 35, Graphics.TOP | Graphics.LEFT, 16777215);
        Draw.drawText(g, this.labels[1] + GameState.captainLevel, 53, 52, Graphics.TOP | Graphics.LEFT, 16777215);
        // The panel is right-aligned and its y comes from offsets[2], which is 320 after reset(),
        // so it starts below the screen.
        g.drawImage(this.images[4], 240 - this.images[4].getWidth(), this.offsets[2], Graphics.TOP | Graphics.LEFT);
        g.setColor(16750080);
        g.drawString(this.labels[3] + GameState.money, 2, 2, Graphics.TOP | Graphics.LEFT);
        if (this.state == 3) {
            // Paging arrows use frame 1 at the first or last entry and frame 0 otherwise; the
            // right arrow is drawn with the last argument true. The buy list bounds by the
            // catalog, the owned-boat views by the fleet size.
            this.sprites[1].draw(this.selected == 0 ? 1 : 0, g, 240 - this.images[4].getWidth() + 5, this.offsets[2] + 6, false);
            this.sprites[1].draw(this.selected == GameData.shipNames.length - 1 ? 1 : 0, g, 235, this.offsets[2] + 6, true);
        } else if (this.state == 2 || this.state == 4 || this.state == 6) {
            this.sprites[1].draw(this.selected == 0 ? 1 : 0, g, 240 - this.images[4].getWidth() + 5, this.offsets[2] + 6, false);
            this.sprites[1].draw(this.selected == GameState.boats.size() - 1 ? 1 : 0, g, 235, this.offsets[2] + 6, true);
        }

        g.setClip(0, 0, 240, 320);
    }

    /**
     * State 0 slides everything in and hands over to the menu (5). State 1 slides everything out
     * and leaves to GameScreen. States 2 to 9 are sub-screens. Keys are cleared every frame, so
     * each press acts only once.
     */
    public final void update() {
        switch (this.state) {
            case 0:
                // Slide-in: each offset steps toward its resting value and snaps to it on the last
                // step, so none overshoots.
                for (int i = 0; i < this.offsets.length; ++i) {
                    switch (i) {
                        // offsets[1] rises 4 px a frame until it rests at 320-bottomBarHeight.
                        case 1:
                            if (this.offsets[1] - 4 > 320 - this.bottomBarHeight) {
                                this.offsets[1] -= 4;
                            } else {
                                this.offsets[1] = 320 - this.bottomBarHeight;
                            }
                            break;
                        // offsets[2] belongs to the detail panel, which only updateSlide moves.
                        case 2:
                            break;
                        case 3:
                            if (this.offsets[3] + 12 < 0) {
                                this.offsets[3] += 12;
                            } else {
                                this.offsets[3] = 0;
                            }
                            break;
                        // Row 10 starts 90 px further left than row 4 and every row moves 8 px a
                        // frame, so it arrives last and its arrival ends the slide-in. Example: a
                        // plate 100 px wide starts row 10 at -190, which takes 24 frames (23 steps
                        // to -6, then the snap).
                        case 10:
                            if (this.offsets[i] + 8 < 0) {
                                this.offsets[i] += 8;
                            } else {
                                this.offsets[i] = 0;
                                if (i == this.offsets.length - 1) {
                                    this.state = 5;
                                    Input.clear();
                                }
                            }
                            break;
                        default:
                            if (this.offsets[i] + 8 < 0) {
                                this.offsets[i] += 8;
                            } else {
                                this.offsets[i] = 0;
                            }
                    }
                }
                break;
            // Slide-out: rows move left with steps from 20 px for row 4 down to 8 px for row 10,
            // so the top row leaves first; when row 10 is fully off, cursor resets and control
            // passes to GameScreen through a Transition.
            case 1:
                if (this.images[1] != null) {
                    if (this.offsets[0] - 4 > -this.images[1].getHeight()) {
                        this.offsets[0] -= 4;
                    } else {
                        this.offsets[0] = -this.images[1].getHeight();
                    }
                }

                if (this.offsets[1] + 4 > 320) {
                    this.offsets[1] += 4;
                } else {
                    this.offsets[1] = 320;
                }

                if (this.images[5] != null) {
                    if (this.offsets[3] - 12 > -this.images[5].getWidth()) {
                        this.offsets[3] -= 12;
                    } else {
                        this.offsets[3] = -this.images[5].getWidth();
                    }
                }

                if (this.offsets[4] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[4] -= 20;
                } else {
                    this.offsets[4] = -this.images[3].getWidth() - 0;
                }

                if (this.offsets[5] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[5] -= 18;
                } else {
                    this.offsets[5] = -this.images[3].getWidth() - 0;
                }

                if (this.offsets[6] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[6] -= 16;
                } else {
                    this.offsets[6] = -this.images[3].getWidth() - 0;
                }

                if (this.offsets[7] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[7] -= 14;
                } else {
                    this.offsets[7] = -this.images[3].getWidth() - 0;
                }

                if (this.offsets[8] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[8] -= 12;
                } else {
                    this.offsets[8] = -this.images[3].getWidth() - 0;
                }

                if (this.offsets[9] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[9] -= 10;
                } else {
                    this.offsets[9] = -this.images[3].getWidth() - 0;
                }

                if (this.offsets[10] - 8 > -this.images[3].getWidth() - 0) {
                    this.offsets[10] -= 8;
                } else {
                    this.offsets[10] = -this.images[3].getWidth() - 0;
                    this.cursor = 0;
                    GameCanvas.setScreen(new Transition(new GameScreen()));
                }
                break;
            // Sub-screens 2, 3, 4 and 6 run the panel slide first and take input only once it has
            // settled, so keys pressed mid-slide are dropped by the clear at the end of this
            // method.
            case 2:
                this.updateSlide();
                if (!this.animating) {
                    this.handleFleetInput();
                }
                break;
            case 3:
                this.updateSlide();
                if (!this.animating) {
                    this.handleBuyShipInput();
                }
                break;
            case 4:
                this.updateSlide();
                if (!this.animating) {
                    this.handleSellInput();
                }
                break;
            case 5:
                if (!this.animating) {
                    this.handleMenuNav();
                }
                break;
            case 6:
                // The pulse also runs here, before the slide, although only the save menu reads
                // it.
                this.updatePulse();
                this.updateSlide();
                if (!this.animating) {
                    this.handleChangeInput();
                }
                break;
            case 7:
                this.handleTheaterInput();
                break;
            case 8:
                this.handleBoomInput();
                break;
            case 9:
                this.handleSaveInput();
                break;
            default:
                break;
        }

        // The progress bar advances every frame in every state, even when the change view is not
        // shown.
        this.progressBar.update();
        Input.clear();
    }

    /**
     * Loads images and sprites, parks every sliding element off screen and starts the slide-in by
     * setting state 0.
     */
    public final void reset() {
        this.images[3] = Draw.loadImage("/b/403.png");
        this.images[4] = Draw.loadImage("/b/404.png");
        this.images[0] = Draw.loadImage("/b/400.png");
        this.images[6] = Draw.loadImage("/b/406.png");
        // Dialog layouts use dialogHeight, so a missing dialog image still gives them a 111 px
        // box.
        if (this.images[6] != null) {
            this.dialogHeight = this.images[6].getHeight();
        } else {
            this.dialogHeight = 111;
        }

        // i from 0 to 5 builds /b/420.png to /b/425.png.
        for (int i = 0; i < this.itemImages.length; ++i) {
            this.itemImages[i] = Draw.loadImage("/b/42" + i + ".png");
        }

        this.plusSprite = new Sprite("/new/addplus.png", 4, 5, 5);
        this.sprites[1] = new Sprite("/b/410.png", 2, 2, 3);
        this.sprites[2] = new Sprite("/b/411.png", 14, -26, -2);
        if (this.images[1] != null) {
            this.offsets[0] = -this.images[1].getHeight();
        } else {
            this.offsets[0] = 0;
        }

        this.offsets[1] = 320;
        this.offsets[2] = 320;
        if (this.images[5] != null) {
            this.offsets[3] = -this.images[5].getWidth();
        } else {
            this.offsets[3] = 0;
        }

        if (this.images[2] != null) {
            this.bottomBarHeight = this.images[2].getHeight();
        }

        // Rows start one plate width left of the screen, staggered 15 px each, so during slide-in
        // they arrive one after another.
        this.offsets[4] = -this.images[3].getWidth() - 0;
        this.offsets[5] = -this.images[3].getWidth() - 15;
        this.offsets[6] = -this.images[3].getWidth() - 30;
        this.offsets[7] = -this.images[3].getWidth() - 45;
        this.offsets[8] = -this.images[3].getWidth() - 60;
        this.offsets[9] = -this.images[3].getWidth() - 75;
        this.offsets[10] = -this.images[3].getWidth() - 90;
        this.state = 0;
        // Saves the sound setting under "sound" and starts the in-game music only when sound is
        // enabled.
        GameCanvas.sound.save("sound");
        if (GameCanvas.sound.soundEnabled) {
            GameCanvas.sound.play("/o/ingame.mid");
        }

    }

    /**
     * Moves the detail panel 60 px per frame. In subState 0 it rises to targetY, just above the
     * bottom bar; in 1 it drops to 320 and switches to 2, which returns to the menu on the next
     * call. Example: a 16 px bar and a 200 px panel give targetY 104; from 320 it reaches 260,
     * 200, 140, then snaps to 104 on the fourth frame.
     */
    private void updateSlide() {
        int targetY = 320 - this.bottomBarHeight - this.images[4].getHeight();
        switch (this.subState) {
            case 0:
                if (this.offsets[2] - 60 > targetY) {
                    this.offsets[2] -= 60;
                    this.animating = true;
                } else {
                    this.offsets[2] = targetY;
                    this.animating = false;
                }
                break;
            case 1:
                if (this.offsets[2] + 60 < 320) {
                    this.offsets[2] += 60;
                    this.animating = true;
                } else {
                    this.offsets[2] = 320;
                    this.animating = false;
                    this.subState = 2;
                }
                break;
            // subState stays 2 after this; confirmSelection sets it back to 0 before the next
            // sub-screen opens.
            case 2:
                this.state = 5;
                this.detailImage = null;
        }

    }

    /**
     * Sums the money the pending training costs: steps times the stat's upgradeCosts entry times
     * the boat's shipPrices[type][1]. Example: 2 steps of a stat costing 3 and 1 step of one
     * costing 5 on a boat with factor 100 give 600 + 500 = 1100.
     */
    private int pendingUpgradeCost(int slot) {
        int total = 0;
        int boatIdx = Integer.parseInt((String) GameState.boats.elementAt(slot));

        for (int stat = 0; stat < GameData.upgradeCosts.length; ++stat) {
            total += this.trainLevels[stat] * GameData.upgradeCosts[stat] * GameData.shipPrices[boatIdx][1];
        }

        return total;
    }

    /**
     * Blinks between two colors, switching every two frames (Draw.frame % 4 of 0 or 1 gives the
     * first). Row 0 frames the boat name area on the panel; rows 1 to 7 are 13 px boxes starting
     * at y 149.
     */
    private void paintCursor(Graphics g) {
        if (Draw.frame % 4 <= 1) {
            g.setColor(130, 0, 130);
        } else {
            g.setColor(130, 255, 130);
        }

        switch (this.slotCursor) {
            case 0:
                g.drawRect(107, this.offsets[2] + 17, 125, 36);
                break;
            default:
                g.drawRect(107, 149 + 13 * (this.slotCursor - 1), 125, 13);
        }

    }

    private void handleMenuNav() {
        // These two masks move the menu cursor back and forward over rows 0 to 6, wrapping at both
        // ends.
        if (Input.isPressed(1028)) {
            if (this.cursor > 0) {
                --this.cursor;
            } else {
                this.cursor = 6;
            }
        }

        if (Input.isPressed(2304)) {
            if (this.cursor < 6) {
                ++this.cursor;
            } else {
                this.cursor = 0;
            }
        }

        if (Input.isPressed(49184)) {
            this.confirmSelection();
            Input.clear();
        }

    }

    /**
     * Opens the sub-screen for the menu row: 0 fleet (2), 1 buy (3), 2 item shop (8), 3 sell (4),
     * 4 change (6), 5 save (9), 6 leave question (7). Dialog state is reset first so no dialog
     * from an earlier visit reappears. Rows that show an owned boat load stats for boat 0 before
     * their first paint.
     */
    private void confirmSelection() {
        this.dialogFlags[0] = false;
        this.dialogFlags[1] = false;
        this.dialogIndex = 0;
        switch (this.cursor) {
            case 0:
                this.selected = 0;
                this.state = 2;
                this.subState = 0;
                this.loadBoatStats(this.selected);
                break;
            case 1:
                this.selected = 0;
                this.state = 3;
                this.subState = 0;
                break;
            case 2:
                this.selected = 0;
                this.state = 8;
                this.subState = 0;
                this.page = 0;
                this.itemCursor = 0;
                break;
            case 3:
                this.selected = 0;
                this.state = 4;
                this.subState = 0;
                this.loadBoatStats(this.selected);
                break;
            case 4:
                this.selected = 0;
                this.phase = 0;
                this.slotCursor = 0;
                this.state = 6;
                this.subState = 0;
                this.loadBoatStats(this.selected);
                // The change view opens on the boat row, which shows the general prompt in the
                // progress bar.
                this.progressBar.setText(GameData.prompts[1]);
                break;
            case 5:
                // Slot labels are read fresh each time the save menu opens, so they reflect
                // records written since.
                this.loadSaveSlots();
                this.selected = 0;
                this.state = 9;
                break;
            case 6:
                this.selected = 0;
                this.state = 7;
        }

    }

    /**
     * Fills statValues and salePrice for owned boat idx. Each stat runs linearly from shipStats at
     * level 0 to upgradeStats at level 5. The integer division rounds down. Example: base 10, max
     * 30, level 2 gives 10 + 20*2/5 = 18.
     */
    private void loadBoatStats(int idx) {
        this.salePrice = 0;
        int boatType = Integer.parseInt((String) GameState.boats.elementAt(idx));
        // The sale value starts at the buy price, adds each paid upgrade level priced as in
        // pendingUpgradeCost, and is halved by the shift below. Example: price 20000 plus two
        // levels of a stat costing 3 at factor 100 gives (20000 + 600) / 2 = 10300.
        this.salePrice = GameData.shipPrices[boatType][0];

        for (int stat = 0; stat < this.statValues.length; ++stat) {
            int level = Integer.parseInt((String) GameState.statLevels[stat].elementAt(idx));
            this.statValues[stat] = GameData.shipStats[boatType][stat] + (GameData.upgradeStats[boatType][stat] - GameData.shipStats[boatType][stat]) * level / 5;
            this.salePrice += level * GameData.upgradeCosts[stat] * GameData.shipPrices[boatType][1];
        }

        this.salePrice >>= 1;
    }

    /**
     * Browses owned boats. OK opens and closes a dialog. Opening it records the current boat in
     * GameState.selectedIndex. Paging is blocked while the dialog is open.
     */
    private void handleFleetInput() {
        // Left and right masks page through owned boats only while no dialog is open; each move
        // reloads the stats and drops the cached picture.
        if (Input.isPressed(4112) && this.selected > 0 && !this.dialogFlags[0]) {
            --this.selected;
            this.detailImage = null;
            this.loadBoatStats(this.selected);
        }

        if (Input.isPressed(8256) && this.selected < GameState.boats.size() - 1 && !this.dialogFlags[0]) {
            ++this.selected;
            this.detailImage = null;
            this.loadBoatStats(this.selected);
        }

        if (Input.isPressed(49184)) {
            if (!this.dialogFlags[0]) {
                GameState.selectedIndex = this.selected;
            }

            this.dialogFlags[0] = !this.dialogFlags[0];
        }

        // Back closes any dialog and starts the panel slide-out; updateSlide then returns to the
        // menu.
        if (Input.isPressed(65536)) {
            this.dialogFlags[0] = false;
            this.subState = 1;
        }

    }

    private void handleBuyShipInput() {
        if (Input.isPressed(4112) && this.selected > 0 && !this.dialogFlags[0]) {
            --this.selected;
            this.detailImage = null;
        }

        if (Input.isPressed(8256) && this.selected < GameData.shipPrices.length - 1 && !this.dialogFlags[0]) {
            ++this.selected;
            this.detailImage = null;
        }

        // Checks run in a fixed order, so the dialog shows the first rule that fails: captain
        // level below shipPrices[selected][2] (3), three boats already owned (2), not enough money
        // (1). Only when all pass is the boat bought (0). The result is decided when OK opens the
        // dialog; the next OK just closes it.
        if (Input.isPressed(49184)) {
            if (!this.dialogFlags[0]) {
                if (GameState.captainLevel < GameData.shipPrices[this.selected][2]) {
                    this.dialogIndex = 3;
                } else if (GameState.boats.size() == 3) {
                    this.dialogIndex = 2;
                } else if (GameState.money < GameData.shipPrices[this.selected][0]) {
                    this.dialogIndex = 1;
                } else {
                    // The catalog index is stored as a string, matching how every boats entry is
                    // read back.
                    GameState.boats.addElement("" + this.selected);
                    GameState.money -= GameData.shipPrices[this.selected][0];
                    this.dialogIndex = 0;

                    // A new "0" level for each stat keeps every statLevels vector the same length
                    // as boats.
                    for (int i = 0; i < 7; ++i) {
                        GameState.statLevels[i].addElement("0");
                    }
                }
            }

            this.dialogFlags[0] = !this.dialogFlags[0];
        }

        if (Input.isPressed(65536)) {
            this.dialogFlags[0] = false;
            this.subState = 1;
        }

    }

    /**
     * Item shop. itemCursor runs over the six items and page is the first of the three visible
     * ones, so page stays in 0..3. Paging follows the cursor by one step per frame.
     */
    private void handleBoomInput() {
        if (Input.isPressed(4096) && this.itemCursor > 0) {
            --this.itemCursor;
        }

        if (Input.isPressed(8192) && this.itemCursor < 5) {
            ++this.itemCursor;
        }

        // page follows the cursor by one step: cursor 3 with page 0 is past page+2, so page
        // becomes 1 and items 1 to 3 are shown.
        if (this.itemCursor < this.page) {
            --this.page;
        }

        if (this.itemCursor > this.page + 2) {
            ++this.page;
        }

        if (Input.isPressed(49184)) {
            // Buying needs strictly more money than the price; exactly the price shows the
            // shortage message.
            if (GameState.money > this.prices[this.itemCursor]) {
                // An item already bought is not charged again; a notice is shown instead.
                if (!GameState.boughtItems[this.itemCursor]) {
                    GameState.money -= this.prices[this.itemCursor];
                    GameState.boughtItems[this.itemCursor] = true;
                } else {
                    this.message = Text.get("Buy Ok");
                    this.messageTimer = 10;
                }
            } else {
                this.message = Text.get("Money Not Buy");
                this.messageTimer = 10;
            }
        }

        // Back returns straight to the menu without the panel slide.
        if (Input.isPressed(65536)) {
            this.subState = 1;
            this.state = 5;
        }

        // messageTimer counts down every frame; a notice set with 10 stays for ten frames, then
        // the line shows the current money. The timer keeps decreasing below 0.
        if (this.messageTimer-- <= 0) {
            this.message = "$:" + GameState.money;
        }

    }

    private void handleSellInput() {
        if (Input.isPressed(4112) && this.selected > 0 && !this.dialogFlags[0]) {
            --this.selected;
            this.detailImage = null;
            this.loadBoatStats(this.selected);
        }

        if (Input.isPressed(8256) && this.selected < GameState.boats.size() - 1 && !this.dialogFlags[0]) {
            ++this.selected;
            this.detailImage = null;
            this.loadBoatStats(this.selected);
        }

        // With one boat left the sale is refused and dialogFlags[1] selects the last-boat message.
        // Otherwise salePrice from loadBoatStats is credited and the boat's entries are removed at
        // the same index from boats and from every statLevels vector, keeping them aligned.
        if (Input.isPressed(49184)) {
            if (!this.dialogFlags[0]) {
                if (GameState.boats.size() == 1) {
                    this.dialogFlags[1] = true;
                } else {
                    GameState.money += this.salePrice;
                    boolean isLast = false;
                    // If the sold boat was the last entry, selected steps back so it still points
                    // at a boat; otherwise the next boat shifts into the same index. Example:
                    // three boats with selected 2 leave two boats and selected 1.
                    if (this.selected == GameState.boats.size() - 1) {
                        isLast = true;
                    }

                    GameState.boats.removeElementAt(this.selected);

                    for (int i = 0; i < GameState.statLevels.length; ++i) {
                        GameState.statLevels[i].removeElementAt(this.selected);
                    }

                    if (isLast) {
                        --this.selected;
                    }

                    // The stored selection index is reset to 0, since the boat it pointed at may
                    // have moved or been sold.
                    GameState.selectedIndex = 0;
                    this.loadBoatStats(this.selected);
                }

                this.detailImage = null;
            }

            this.dialogFlags[0] = !this.dialogFlags[0];
        }

        if (Input.isPressed(65536)) {
            this.dialogFlags[0] = false;
            this.subState = 1;
        }

    }

    /**
     * Upgrade editor. Phase 0 edits trainLevels from the boat row and seven stat rows, phase 1
     * asks for confirmation and commits, and phase 2 shows a shortage message until OK or back.
     * trainLevels stay pending and cost nothing until committed in phase 1.
     */
    private void handleChangeInput() {
        switch (this.phase) {
            case 0:
                if (Input.isPressed(49184)) {
                    switch (this.slotCursor) {
                        case 0:
                            break;
                        default:
                            // Confirming from a stat row compares the pending upgrade cost
                            // with the money on hand.
                            if (this.pendingCost <= GameState.money) {
                                this.phase = 1;
                            } else {
                                this.phase = 2;
                            }
                    }
                }

                // Back discards the pending training and resets the cursor and cost before sliding
                // out.
                if (Input.isPressed(65536)) {
                    this.dialogFlags[0] = false;
                    this.subState = 1;

                    for (int i = 0; i < this.trainLevels.length; ++i) {
                        this.trainLevels[i] = 0;
                    }

                    this.slotCursor = 0;
                    this.pendingCost = 0;
                }

                // On the boat row, left moves to the previous boat and clears pending training,
                // which belonged to the boat left behind.
                if (Input.isPressed(4112)) {
                    switch (this.slotCursor) {
                        case 0:
                            if (this.selected > 0 && !this.dialogFlags[0]) {
                                --this.selected;
                                this.detailImage = null;
                                this.loadBoatStats(this.selected);

                                for (int i = 0; i < this.trainLevels.length; ++i) {
                                    this.trainLevels[i] = 0;
                                }

                                this.pendingCost = this.pendingUpgradeCost(this.selected);
                                this.progressBar.setText(GameData.prompts[1]);
                            }
                            break;
                        default:
                            // On a stat row, left removes one pending step, never below 0, and
                            // refreshes cost and the preview text. The preview shows now = value +
                            // steps*delta and next = value + min(steps+1, 5)*delta. Example: value
                            // 18, delta 4, 1 step: now 22, next 26.
                            if (this.trainLevels[this.slotCursor - 1] > 0) {
                                this.trainLevels[this.slotCursor - 1]--;
                                this.pendingCost = this.pendingUpgradeCost(this.selected);
                                int boatTypeLeft = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
                                int baseStat = this.statValues[this.slotCursor - 1] + this.trainLevels[this.slotCursor - 1] * GameData.upgradeDeltas[boatTypeLeft][this.slotCursor - 1];
                                int nextStat = this.statValues[this.slotCursor - 1] + (this.trainLevels[this.slotCursor - 1] >= 5 ? 5 : this.trainLevels[this.slotCursor - 1] + 1) * GameData.upgradeDeltas[boatTypeLeft][this.slotCursor - 1];
                                this.progressBar.setText(GameData.prompts[2] + GameData.statNames[this.slotCursor - 1] + ":" + baseStat + "," + GameData.prompts[3] + GameData.statNames[this.slotCursor - 1] + ":" + nextStat);
                            }

                            // Flags the left arrow for one highlighted paint, even when no step
                            // was removed.
                            this.leftArrowFlag = true;
                    }
                }

                if (Input.isPressed(8256)) {
                    switch (this.slotCursor) {
                        case 0:
                            if (this.selected < GameState.boats.size() - 1 && !this.dialogFlags[0]) {
                                ++this.selected;
                                this.detailImage = null;

                                for (int i = 0; i < this.trainLevels.length; ++i) {
                                    this.trainLevels[i] = 0;
                                }

                                // The cost is computed before the stats reload; this is harmless
                                // because pendingUpgradeCost reads only trainLevels, now all 0,
                                // and the boat type.
                                this.pendingCost = this.pendingUpgradeCost(this.selected);
                                this.loadBoatStats(this.selected);
                                this.progressBar.setText(GameData.prompts[1]);
                            }
                            break;
                        default:
                            // Right adds a step only while stored level plus pending steps stays
                            // below 5, so the total never passes 5. Example: stored level 3 allows
                            // two steps.
                            if (Integer.parseInt((String) GameState.statLevels[this.slotCursor - 1].elementAt(this.selected)) + this.trainLevels[this.slotCursor - 1] < 5) {
                                this.trainLevels[this.slotCursor - 1]++;
                                this.pendingCost = this.pendingUpgradeCost(this.selected);
                                int boatTypeRight = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
                                int baseStat = this.statValues[this.slotCursor - 1] + this.trainLevels[this.slotCursor - 1] * GameData.upgradeDeltas[boatTypeRight][this.slotCursor - 1];
                                int nextStat = this.statValues[this.slotCursor - 1] + (this.trainLevels[this.slotCursor - 1] >= 5 ? 5 : this.trainLevels[this.slotCursor - 1] + 1) * GameData.upgradeDeltas[boatTypeRight][this.slotCursor - 1];
                                this.progressBar.setText(GameData.prompts[2] + GameData.statNames[this.slotCursor - 1] + ":" + baseStat + "," + GameData.prompts[3] + GameData.statNames[this.slotCursor - 1] + ":" + nextStat);
                            }

                            this.rightArrowFlag = true;
                    }
                }

                // slotCursor wraps over 0 to 7; row 0 shows the general prompt and stat rows show
                // the preview for the new row.
                if (Input.isPressed(1028)) {
                    --this.slotCursor;
                    if (this.slotCursor < 0) {
                        this.slotCursor = 7;
                    }

                    if (this.slotCursor == 0) {
                        this.progressBar.setText(GameData.prompts[1]);
                    } else {
                        int boatType = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
                        int lv = this.statValues[this.slotCursor - 1] + this.trainLevels[this.slotCursor - 1] * GameData.upgradeDeltas[boatType][this.slotCursor - 1];
                        int nextLv = this.statValues[this.slotCursor - 1] + (this.trainLevels[this.slotCursor - 1] >= 5 ? 5 : this.trainLevels[this.slotCursor - 1] + 1) * GameData.upgradeDeltas[boatType][this.slotCursor - 1];
                        this.progressBar.setText(GameData.prompts[2] + GameData.statNames[this.slotCursor - 1] + ":" + lv + "," + GameData.prompts[3] + GameData.statNames[this.slotCursor - 1] + ":" + nextLv);
                    }
                }

                if (Input.isPressed(2304)) {
                    ++this.slotCursor;
                    if (this.slotCursor > 7) {
                        this.slotCursor = 0;
                    }

                    if (this.slotCursor == 0) {
                        this.progressBar.setText(GameData.prompts[1]);
                    } else {
                        int boatType = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
                        int lv = this.statValues[this.slotCursor - 1] + this.trainLevels[this.slotCursor - 1] * GameData.upgradeDeltas[boatType][this.slotCursor - 1];
                        int nextLv = this.statValues[this.slotCursor - 1] + (this.trainLevels[this.slotCursor - 1] >= 5 ? 5 : this.trainLevels[this.slotCursor - 1] + 1) * GameData.upgradeDeltas[boatType][this.slotCursor - 1];
                        this.progressBar.setText(GameData.prompts[2] + GameData.statNames[this.slotCursor - 1] + ":" + lv + "," + GameData.prompts[3] + GameData.statNames[this.slotCursor - 1] + ":" + nextLv);
                    }
                }
                break;
            case 1:
                // OK commits: adds each pending step to the stored level string, then charges
                // pendingUpgradeCost. The charge must come before trainLevels are cleared, because
                // the cost is computed from them.
                if (Input.isPressed(49184)) {
                    for (int i = 0; i < GameState.statLevels.length; ++i) {
                        int lv = Integer.parseInt((String) GameState.statLevels[i].elementAt(this.selected));
                        lv += this.trainLevels[i];
                        GameState.statLevels[i].setElementAt(lv + "", this.selected);
                    }

                    GameState.money -= this.pendingUpgradeCost(this.selected);

                    for (int i = 0; i < this.trainLevels.length; ++i) {
                        this.trainLevels[i] = 0;
                    }

                    this.phase = 0;
                    this.pendingCost = 0;
                    this.loadBoatStats(this.selected);
                } else if (Input.isPressed(65536)) {
                    this.phase = 0;
                }
                break;
            case 2:
                if (Input.isPressed(49184)) {
                    this.phase = 0;
                } else if (Input.isPressed(65536)) {
                    this.phase = 0;
                }
        }

    }

    /**
     * saveSlot runs from 1 to 3. An occupied slot asks first (saveState 2). A save writes the
     * "new" marker record, then the data record keyed by slot-1, then reloads the labels.
     */
    private void handleSaveInput() {
        switch (this.saveState) {
            case 0:
                // Left and right masks move saveSlot within 1 to 3 without wrapping.
                if (Input.isPressed(4112) && this.saveSlot > 1) {
                    --this.saveSlot;
                }

                if (Input.isPressed(8256) && this.saveSlot < 3) {
                    ++this.saveSlot;
                }

                if (Input.isPressed(49184)) {
                    // A non-empty first label means the slot already holds a record, so
                    // overwriting asks first.
                    if (!this.slotInfo[this.saveSlot - 1][0].equals("")) {
                        this.saveState = 2;
                    } else {
                        // The "new" record is one-hot for the slot being written, so afterwards
                        // only that slot shows the New marker.
                        Draw.recordStore(false, slotFlags(this.saveSlot), "new");
                        Draw.recordStore(false, this.buildSaveData(), this.saveSlot - 1 + "");
                        // Reloading refreshes the labels so the saved slot shows its new contents.
                        this.loadSaveSlots();
                        this.saveState = 1;
                    }
                }

                // Back returns to the menu, resets the slot to 1 and reloads the labels.
                if (Input.isPressed(65536)) {
                    this.state = 5;
                    this.saveSlot = 1;
                    this.loadSaveSlots();
                }

                this.updatePulse();
                return;
            case 1:
                if (Input.isPressed(65536)) {
                    this.saveState = 0;
                    return;
                }
                break;
            case 2:
                if (Input.isPressed(49184)) {
                    Draw.recordStore(false, slotFlags(this.saveSlot), "new");
                    Draw.recordStore(false, this.buildSaveData(), this.saveSlot - 1 + "");
                    this.loadSaveSlots();
                    this.saveState = 1;
                } else if (Input.isPressed(65536)) {
                    this.saveState = 0;
                    return;
                }
        }

    }

    /**
     * OK starts the slide-out (state 1), which then hands over to GameScreen; back returns to the
     * menu.
     */
    private void handleTheaterInput() {
        if (Input.isPressed(49184)) {
            this.state = 1;
        }

        if (Input.isPressed(65536)) {
            this.state = 5;
        }

    }

    /**
     * Draws one horizontal line per color, each 1 px below the previous, so three colors give a 3
     * px bar from x to x+width.
     */
    private static void drawColorBars(Graphics g, int[] colors, int x, int y, int width) {
        for (int i = 0; i < colors.length; ++i) {
            g.setColor(colors[i]);
            g.drawLine(x, y + 1 * i, x + width, y + 1 * i);
        }

    }

    /**
     * Scales each value to at most 60 px against its maximum, with rows 13 px apart. Example: 18
     * of a maximum 30 gives 36 px.
     */
    private void drawStatBars(Graphics g, int[] colors, int x, int y, int[] values, int[] maxValues) {
        for (int i = 0; i < values.length; ++i) {
            drawColorBars(g, colors, x, y + 13 * i, values[i] * 60 / maxValues[i]);
        }

    }

    /**
     * Shows the owned boat at selected: name, picture, stat bars measured against that boat type's
     * upgradeStats, a flashing prompt and the footer. The dialog shows GameState.selectedIndex as
     * a 1-based number.
     */
    private void paintFleetDetail(Graphics g) {
        int boatType = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
        Draw.drawText(g, GameData.shipNames[boatType], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 2, Graphics.HCENTER | Graphics.TOP, 16777215);
        if (this.detailImage == null) {
            // The picture path is /e/50 followed by the boat type; it is loaded once and kept
            // until a handler sets detailImage to null.
            this.detailImage = Draw.loadImage("/e/50" + boatType + ".png");
        }

        if (this.detailImage != null) {
            // Centred horizontally on the panel with its bottom edge at offsets[2]+50, so it moves
            // with the panel.
            g.drawImage(this.detailImage, 240 - this.images[4].getWidth() / 2 - this.detailImage.getWidth() / 2, this.offsets[2] + 50 - this.detailImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        int barX = 240 - this.images[4].getWidth() + 58;
        int barY = 63 + this.offsets[2];
        this.drawStatBars(g, this.barColors, barX, barY, this.statValues, GameData.upgradeStats[boatType]);
        g.setColor(11184810);
        // colors[Draw.frame % 8] changes the prompt color every frame, making it flash.
        Draw.drawText(g, this.labels[13], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 177, Graphics.HCENTER | Graphics.TOP, this.colors[Draw.frame % this.colors.length]);
        Draw.drawFooter(g, this.labels[34], this.labels[23], 0, 240, 320, 11184810);
        if (this.dialogFlags[0]) {
            g.setClip(0, 0, 240, 320);
            g.setColor(0);
            g.fillRect(0, 160 - this.dialogHeight / 2, 240, this.dialogHeight);
            Draw.drawText(g, Draw.format(this.labels[25], new String[]{GameState.selectedIndex + 1 + ""}), 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
        }

    }

    /**
     * In the buy list selected is itself a ship type, so it indexes the catalog and the picture
     * path directly. Texts and bars are hidden while the panel slides; the picture is not.
     */
    private void paintBuyList(Graphics g) {
        if (this.detailImage == null) {
            this.detailImage = Draw.loadImage("/e/50" + this.selected + ".png");
        }

        if (this.detailImage != null) {
            g.drawImage(this.detailImage, 240 - this.images[4].getWidth() / 2 - this.detailImage.getWidth() / 2, this.offsets[2] + 50 - this.detailImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        int barX = 240 - this.images[4].getWidth() + 58;
        int barY = 63 + this.offsets[2];
        if (!this.animating) {
            Draw.drawText(g, GameData.shipNames[this.selected], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 2, Graphics.HCENTER | Graphics.TOP, 16777215);
            this.drawStatBars(g, this.barColors, barX, barY, GameData.shipStats[this.selected], GameData.upgradeStats[this.selected]);
            g.setColor(16777215);
            g.drawString(this.labels[2] + GameData.shipPrices[this.selected][0], 240 - (this.images[4].getWidth() >> 1), this.offsets[2] + 152, Graphics.HCENTER | Graphics.TOP);
            Draw.drawText(g, this.labels[4], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 177, Graphics.HCENTER | Graphics.TOP, this.colors[Draw.frame % this.colors.length]);
            Draw.drawFooter(g, this.labels[14], this.labels[23], 0, 240, 320, 11184810);
        }

        if (this.dialogFlags[0]) {
            g.setClip(0, 0, 240, 320);
            g.setColor(0);
            g.fillRect(0, 160 - this.dialogHeight / 2, 240, this.dialogHeight);
            // dialogIndex was set by handleBuyShipInput: 0 bought, 1 not enough money, 2 three
            // boats owned, 3 captain level too low.
            switch (this.dialogIndex) {
                case 0:
                    Draw.drawText(g, this.labels[8], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
                    break;
                case 1:
                    Draw.drawText(g, this.labels[10], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
                    break;
                case 2:
                    Draw.drawText(g, this.labels[11], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
                    break;
                case 3:
                    Draw.drawText(g, this.labels[26], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
            }

        }

    }

    /**
     * Item shop dialog: three 60 px boxes 66 px apart show items page to page+2, each drawn over a
     * second box 1 px down and right that acts as a shadow. Example: page 2 shows items 2, 3 and
     * 4.
     */
    private void paintBoomShop(Graphics g) {
        g.setClip(0, 0, 240, 320);
        // The image is centred on (120,160).
        g.drawImage(this.images[6], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        int boxY = 160 - this.dialogHeight / 2 + 22;

        for (int i = 0; i < 3; ++i) {
            g.setColor(5789784);
            g.fillRect(22 + i * 66 + 1, boxY + 1, 60, 60);
            g.setColor(4079166);
            g.fillRect(22 + i * 66, boxY, 60, 60);
            g.drawImage(this.itemImages[this.page + i], 25 + i * 66, 3 + boxY, Graphics.TOP | Graphics.LEFT);
        }

        // The arrows use frame 1 at the ends, page 0 on the left and page 3 on the right.
        this.sprites[1].draw(this.page == 0 ? 1 : 0, g, 5, 160, false);
        this.sprites[1].draw(this.page == 3 ? 1 : 0, g, 235, 160, true);
        g.setClip(0, 0, 240, 320);
        g.setColor(16777215);
        // Three nested rectangles give the frame a 3 px thickness around the item under itemCursor.
        g.drawRect(25 + (this.itemCursor - this.page) * 66 - 3, 3 + boxY - 3, this.itemImages[0].getWidth() + 5, 64);
        g.drawRect(25 + (this.itemCursor - this.page) * 66 - 2, 3 + boxY - 2, this.itemImages[0].getWidth() + 3, 62);
        g.drawRect(25 + (this.itemCursor - this.page) * 66 - 1, 3 + boxY - 1, this.itemImages[0].getWidth() + 1, 60);
        g.setColor(16777215);

        for (int i = 0; i < 3; ++i) {
            // Items already bought show labels[33] in place of their price.
            if (GameState.boughtItems[i + this.page]) {
                g.drawString(this.labels[33], 22 + i * 66 + 2, 3 + boxY + this.itemImages[i].getHeight(), Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString(this.prices[i + this.page] + "", 22 + i * 66 + 2, 3 + boxY + this.itemImages[i].getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        g.setColor(16776960);
        // The message line at the dialog bottom shows the money or the latest notice from
        // handleBoomInput.
        g.drawString(this.message, 120, 160 + this.dialogHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
        Draw.drawFooter(g, this.labels[14], this.labels[23], 0, 240, 160 + this.dialogHeight / 2, 16777215);
    }

    /**
     * Same panel as the fleet view, but with gainColors bars, the sale price from loadBoatStats
     * and the sell prompt. The dialog shows labels[27] when the sale was refused for the last
     * boat, otherwise labels[9].
     */
    private void paintSellDetail(Graphics g) {
        int boatType = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
        if (this.detailImage == null) {
            this.detailImage = Draw.loadImage("/e/50" + boatType + ".png");
        }

        if (this.detailImage != null) {
            g.drawImage(this.detailImage, 240 - this.images[4].getWidth() / 2 - this.detailImage.getWidth() / 2, this.offsets[2] + 50 - this.detailImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        int barX = 240 - this.images[4].getWidth() + 58;
        int barY = 63 + this.offsets[2];
        if (!this.animating) {
            Draw.drawText(g, GameData.shipNames[boatType], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 2, Graphics.HCENTER | Graphics.TOP, 16777215);
            this.drawStatBars(g, this.gainColors, barX, barY, this.statValues, GameData.upgradeStats[boatType]);
            g.setColor(16777215);
            g.drawString(this.labels[2] + this.salePrice, 240 - (this.images[4].getWidth() >> 1), this.offsets[2] + 152, Graphics.HCENTER | Graphics.TOP);
            g.setColor(11184810);
            Draw.drawText(g, this.labels[5], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 177, Graphics.HCENTER | Graphics.TOP, this.colors[Draw.frame % this.colors.length]);
            Draw.drawFooter(g, this.labels[35], this.labels[23], 0, 240, 320, 16777215);
        }

        if (this.dialogFlags[0]) {
            g.setClip(0, 0, 240, 320);
            g.setColor(0);
            g.fillRect(0, 160 - this.dialogHeight / 2, 240, this.dialogHeight);
            if (this.dialogFlags[1]) {
                Draw.drawText(g, this.labels[27], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
            } else {
                Draw.drawText(g, this.labels[9], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
            }
        }

    }

    /**
     * Phase 0 shows the editor; phase 1 recomputes the cost for the confirmation; phase 2 shows
     * the shortage text.
     */
    private void paintChangeDetail(Graphics g) {
        switch (this.phase) {
            case 0:
                this.paintChangeStats(g);
                break;
            case 1:
                g.drawImage(this.images[6], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(11184810);
                g.drawString(GameData.prompts[5] + "？", 120, 130, Graphics.HCENTER | Graphics.TOP);
                g.drawString(GameData.prompts[4] + ":" + this.pendingUpgradeCost(this.selected), 120, 150, Graphics.HCENTER | Graphics.TOP);
                Draw.drawFooter(g, GameData.prompts[6], GameData.prompts[7], 0, 240, 160 + this.dialogHeight / 2, 11184810);
                break;
            case 2:
                g.drawImage(this.images[6], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(11184810);
                g.drawString(GameData.prompts[9], 120, 140, Graphics.HCENTER | Graphics.TOP);
                Draw.drawFooter(g, GameData.prompts[6], GameData.prompts[8], 0, 240, 160 + this.dialogHeight / 2, 11184810);
        }

    }

    /**
     * Draws each stat twice: first with pending steps applied in gainColors, then the current
     * value in barColors over it, so only the part gained by training keeps the first color.
     * Example: value 18, delta 4, 2 steps, maximum 30 give a gain bar of (18 + 8) * 60 / 30 = 52
     * px over a current bar of 36 px.
     */
    private void paintChangeStats(Graphics g) {
        int boatType = Integer.parseInt((String) GameState.boats.elementAt(this.selected));
        if (this.detailImage == null) {
            this.detailImage = Draw.loadImage("/e/50" + boatType + ".png");
        }

        if (this.detailImage != null) {
            g.drawImage(this.detailImage, 240 - this.images[4].getWidth() / 2 - this.detailImage.getWidth() / 2, this.offsets[2] + 50 - this.detailImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        int barX = 240 - this.images[4].getWidth() + 58;
        int barY = 63 + this.offsets[2];
        drawColorBars(g, this.gainColors, barX, barY + 0, (this.statValues[0] + this.trainLevels[0] * GameData.upgradeDeltas[boatType][0]) * 60 / GameData.upgradeStats[boatType][0]);
        drawColorBars(g, this.gainColors, barX, barY + 13, (this.statValues[1] + this.trainLevels[1] * GameData.upgradeDeltas[boatType][1]) * 60 / GameData.upgradeStats[boatType][1]);
        drawColorBars(g, this.gainColors, barX, barY + 26, (this.statValues[2] + this.trainLevels[2] * GameData.upgradeDeltas[boatType][2]) * 60 / GameData.upgradeStats[boatType][2]);
        drawColorBars(g, this.gainColors, barX, barY + 39, (this.statValues[3] + this.trainLevels[3] * GameData.upgradeDeltas[boatType][3]) * 60 / GameData.upgradeStats[boatType][3]);
        drawColorBars(g, this.gainColors, barX, barY + 52, (this.statValues[4] + this.trainLevels[4] * GameData.upgradeDeltas[boatType][4]) * 60 / GameData.upgradeStats[boatType][4]);
        drawColorBars(g, this.gainColors, barX, barY + 65, (this.statValues[5] + this.trainLevels[5] * GameData.upgradeDeltas[boatType][5]) * 60 / GameData.upgradeStats[boatType][5]);
        drawColorBars(g, this.gainColors, barX, barY + 78, (this.statValues[6] + this.trainLevels[6] * GameData.upgradeDeltas[boatType][6]) * 60 / GameData.upgradeStats[boatType][6]);
        this.drawStatBars(g, this.barColors, barX, barY, this.statValues, GameData.upgradeStats[boatType]);
        g.setColor(16777215);
        g.drawString(GameData.prompts[4] + ":" + this.pendingCost, 240 - (this.images[4].getWidth() >> 1), this.offsets[2] + 177, Graphics.HCENTER | Graphics.TOP);
        g.setColor(11184810);
        Draw.drawFooter(g, this.labels[36], this.labels[23], 0, 240, 320, 11184810);
        this.paintCursor(g);
        Draw.drawText(g, GameData.shipNames[boatType], 240 - this.images[4].getWidth() / 2, this.offsets[2] + 2, Graphics.HCENTER | Graphics.TOP, 16777215);
        // The progress bar shows the prompt or preview text that handleChangeInput last set.
        this.progressBar.draw(g, this.offsets[2] + 152, 65280);

        // Idle arrows, frame 1 on the left and frame 3 on the right, sit beside every stat row.
        for (int i = 0; i < this.statValues.length; ++i) {
            this.plusSprite.draw(1, g, barX - 5, barY + 2 + 13 * i, false);
            this.plusSprite.draw(3, g, barX + 70, barY + 2 + 13 * i, false);
        }

        // The pressed arrow frame is drawn over the active row once and the flag cleared, so the
        // press shows for one painted frame.
        if (this.leftArrowFlag) {
            this.plusSprite.draw(0, g, barX - 5, barY + 2 + 13 * (this.slotCursor - 1), false);
            this.leftArrowFlag = false;
        }

        if (this.rightArrowFlag) {
            this.plusSprite.draw(2, g, barX + 70, barY + 2 + 13 * (this.slotCursor - 1), false);
            this.rightArrowFlag = false;
        }

        g.setClip(0, 0, 240, 320);
        if (this.dialogFlags[0]) {
            g.setClip(0, 0, 240, 320);
            g.setColor(0);
            g.fillRect(0, 160 - this.dialogHeight / 2, 240, this.dialogHeight);
            switch (this.dialogIndex) {
                case 0:
                    Draw.drawText(g, this.labels[10], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
                    break;
                case 1:
                    Draw.drawText(g, this.labels[12], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
                    break;
                case 2:
                    Draw.drawText(g, this.labels[7], 120, 160, Graphics.HCENTER | Graphics.TOP, 11184810);
            }

        }

    }

    /**
     * Three panels at x 17, 91 and 165, from 17*(i+1) + 57*i. A slot's text turns orange when its
     * New marker is set. The chosen panel gets a 2 px frame whose green channel follows pulse.
     * Example: saveSlot 2 frames x 17*2 + 57 = 91.
     */
    private void paintSaveMenu(Graphics g) {
        g.drawImage(this.images[6], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        switch (this.saveState) {
            case 0:
                int panelH = this.dialogHeight - 50;
                int panelY = 160 - this.dialogHeight / 2 + 25;
                fillPanel(g, 17, panelY, 57, panelH);
                fillPanel(g, 91, panelY, 57, panelH);
                fillPanel(g, 165, panelY, 57, panelH);
                g.setColor(16777215);
                g.drawString(this.labels[28], 20, panelY, Graphics.TOP | Graphics.LEFT);
                g.drawString(this.labels[29], 94, panelY, Graphics.TOP | Graphics.LEFT);
                g.drawString(this.labels[30], 168, panelY, Graphics.TOP | Graphics.LEFT);
                Draw.drawFooter(g, this.labels[31], this.labels[23], 0, 240, 160 + this.dialogHeight / 2, 16777215);

                for (int i = 0; i < 3; ++i) {
                    if (this.slotInfo[i][2].length() != 0) {
                        g.setColor(16754688);
                    } else {
                        g.setColor(16777215);
                    }

                    g.drawString(this.slotInfo[i][0], 17 * (i + 1) + 57 * i + 3, panelY + 40, Graphics.TOP | Graphics.LEFT);
                    g.drawString(this.slotInfo[i][1], 17 * (i + 1) + 57 * i + 3, panelY + 20, Graphics.TOP | Graphics.LEFT);
                }

                g.setColor(130, this.pulse, 130);
                g.drawRect(17 * this.saveSlot + 57 * (this.saveSlot - 1), panelY, 57, panelH);
                g.drawRect(17 * this.saveSlot + 57 * (this.saveSlot - 1) + 1, panelY + 1, 55, panelH - 2);
                break;
            // Saved notice; only back, handled in handleSaveInput, leaves it.
            case 1:
                g.setColor(16777215);
                g.drawString(this.labels[42], 120, 160, Graphics.HCENTER | Graphics.TOP);
                Draw.drawFooter(g, "", this.labels[23], 0, 240, 160 + this.dialogHeight / 2, 16777215);
                break;
            // Overwrite question shown for a slot that already holds a record.
            case 2:
                g.setColor(16777215);
                g.drawString(this.labels[41], 120, 160, Graphics.HCENTER | Graphics.TOP);
                Draw.drawFooter(g, this.labels[15], this.labels[16], 0, 240, 160 + this.dialogHeight / 2, 16777215);
        }

    }

    /**
     * Fills a panel and outlines it in a second color.
     */
    private static void fillPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(1657452);
        g.fillRect(x, y, w, h);
        g.setColor(10933491);
        g.drawRect(x, y, w, h);
    }

    /**
     * Asks whether to leave the shipyard; handleTheaterInput reads the answer.
     */
    private void paintTheaterQuestion(Graphics g) {
        g.setClip(0, 0, 240, 320);
        g.drawImage(this.images[6], 120, 160, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(11184810);
        g.drawString(this.labels[19], 120, 140, Graphics.HCENTER | Graphics.TOP);
        Draw.drawFooter(g, this.labels[15], this.labels[16], 0, 240, 160 + this.dialogHeight / 2, 11184810);
    }

    /**
     * Packs GameState into 128 bytes: 0 day, 1 captain level, 2 to 5 money little-endian, 6
     * selectedIndex, 7 boat count, 8 to 10 boat types, 11 to 31 levels, 32 item count and 33 to 41
     * items, 42 flag count and 43 to 51 flags, 52 extra, 53 length of the save string, 54 onward
     * its bytes. loadSaveSlots reads offsets 0, 52, 53 and 54, so the layout must stay fixed. Each
     * value is cast to byte, keeping only its low 8 bits.
     */
    private byte[] buildSaveData() {
        byte[] result = new byte[128];
        byte day = (byte) GameState.day;
        byte level = (byte) GameState.captainLevel;
        byte[] moneyBytes = splitInt(GameState.money);
        byte selectedIdx = (byte) GameState.selectedIndex;
        byte[] boatsData = new byte[4];
        boatsData[0] = (byte) GameState.boats.size();

        int i;
        for (i = 0; i < GameState.boats.size(); ++i) {
            boatsData[i + 1] = (byte) Integer.parseInt((String) GameState.boats.elementAt(i));
        }

        byte[] statsData = new byte[21];

        for (i = 0; i < GameState.statLevels.length; ++i) {
            for (int j = 0; j < GameState.boats.size(); ++j) {
                // Levels are stored at stat*3 + boat: stat 2 of boat 1 lands at 7 in statsData,
                // byte 18 of the record.
                statsData[i * 3 + j] = (byte) Integer.parseInt((String) GameState.statLevels[i].elementAt(j));
            }
        }

        byte[] boughtData = new byte[10];
        // A count byte comes first, leaving room for nine entries.
        boughtData[0] = (byte) GameState.boughtItems.length;

        for (i = 0; i < GameState.boughtItems.length; ++i) {
            boughtData[i + 1] = (byte) (GameState.boughtItems[i] ? 1 : 0);
        }

        byte[] flagsData = new byte[10];
        flagsData[0] = (byte) GameState.flags.length;

        for (i = 0; i < GameState.flags.length; ++i) {
            flagsData[i + 1] = (byte) (GameState.flags[i] ? 1 : 0);
        }

        byte extra = (byte) GameState.extra;
        i = 0;
        result[i] = day;
        ++i;
        result[i] = level;
        ++i;
        System.arraycopy(moneyBytes, 0, result, i, moneyBytes.length);
        i += moneyBytes.length;
        result[i] = selectedIdx;
        ++i;
        System.arraycopy(boatsData, 0, result, i, boatsData.length);
        i += boatsData.length;
        System.arraycopy(statsData, 0, result, i, statsData.length);
        i += statsData.length;
        System.arraycopy(boughtData, 0, result, i, boughtData.length);
        i += boughtData.length;
        System.arraycopy(flagsData, 0, result, i, flagsData.length);
        i += flagsData.length;
        result[i] = extra;
        System.out.println("temp9=" + extra);
        System.out.println("index" + i);
        ++i;
        TimeZone.getTimeZone("GMT+08:00");
        // The save text is written after its one-byte length, starting at byte 54, as
        // loadSaveSlots expects.
        byte[] saveBytes = Draw.getSaveString().getBytes();
        result[i] = (byte) saveBytes.length;
        ++i;
        System.arraycopy(saveBytes, 0, result, i, saveBytes.length);
        return result;
    }

    /**
     * Builds the one-hot "new" record for a 1-based slot number. Example: slot 2 gives {0, 1, 0}.
     */
    private static byte[] slotFlags(int slotNumber) {
        byte[] flags = new byte[3];

        for (int i = 0; i < flags.length; ++i) {
            if (i == slotNumber - 1) {
                flags[i] = 1;
            } else {
                flags[i] = 0;
            }
        }

        return flags;
    }

    /**
     * Reads the three save records. The first label is made from bytes 52 and 0. The second is
     * text read using the length byte at 53, from offset 54. Missing records keep their empty
     * labels.
     */
    private void loadSaveSlots() {
        for (int i = 0; i < 3; ++i) {
            this.slotData[i] = Draw.recordStore(true, null, i + "");
            if (this.slotData[i] != null) {
                // Example: extra 3 and day 12 give the label "3-12".
                this.slotInfo[i][0] = this.slotData[i][52] + "-" + this.slotData[i][0] + "";
                byte[] chunk = new byte[this.slotData[i][53]];
                System.arraycopy(this.slotData[i], 54, chunk, 0, chunk.length);
                this.slotInfo[i][1] = new String(chunk);
            }
        }

        byte[] flags;
        // A non-zero byte in the "new" record marks that slot New; without the record the markers
        // keep their previous values.
        if ((flags = Draw.recordStore(true, null, "new")) != null) {
            for (int i = 0; i < 3; ++i) {
                this.slotInfo[i][2] = flags[i] == 0 ? "" : Text.get("New");
            }
        }

    }

    // 小端序拆分 int 为 4 字节
    private static byte[] splitInt(int n) {
        // Example: 20000 (hex 4E20) gives {32, 78, 0, 0}. A negative value keeps its sign bits in
        // byte 3, since the cast keeps only the low 8 bits.
        byte[] result = new byte[4];
        result[0] = (byte) (255 & n);
        result[1] = (byte) ((65280 & n) >> 8);
        result[2] = (byte) ((16711680 & n) >> 16);
        result[3] = (byte) ((-16777216 & n) >> 24);
        return result;
    }

    /**
     * Moves pulse between 0 and 255 in steps of 5. The frame that finds a bound only flips the
     * direction, so a full cycle takes 104 frames: 51 up, 1 flip, 51 down, 1 flip.
     */
    private void updatePulse() {
        if (this.pulseDir == 0) {
            if (this.pulse < 255) {
                this.pulse += 5;
            } else {
                this.pulseDir = 1;
            }
        } else if (this.pulseDir == 1) {
            if (this.pulse > 0) {
                this.pulse -= 5;
            } else {
                this.pulseDir = 0;
            }
        }

    }
}
